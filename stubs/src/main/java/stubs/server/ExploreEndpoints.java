// Stand-in server: explore content (the learning stories of the dashboard api, the blog's posts) and the
// birthday treat, which the account carries while its date of birth falls on today.
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExploreEndpoints {
    private ExploreEndpoints() {
    }

    /** Learning stories: id, category, title, published (newest last). */
    static final String[][] STORIES = {
        {"1", "saving", "Why save a little every day", "2024-01-10T09:00:00Z"},
        {"2", "investing", "Mutual funds in one minute", "2024-02-12T09:00:00Z"},
        {"3", "saving", "Your emergency fund", "2024-03-15T09:00:00Z"}
    };

    /** Blog posts: id, title, category id (FeatureFlags.categoryNames), published. */
    static final String[][] POSTS = {
        {"101", "Five habits of steady savers", "173", "2024-04-01T08:00:00"},
        {"102", "How fund prices move", "135", "2024-04-08T08:00:00"},
        {"103", "What is new in the app", "279", "2024-04-15T08:00:00"}
    };

    static Map<String, Object> story(String[] s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(s[0]));
        m.put("category", s[1]);
        m.put("title", s[2]);
        m.put("url", "https://media.example/stories/" + s[0] + ".mp4");
        m.put("public_url", null);
        m.put("cover_image_url", "https://media.example/stories/" + s[0] + ".jpg");
        m.put("cta", null);
        m.put("cta_url", null);
        m.put("publishedAt", s[3]);
        m.put("youtube_url", null);
        return m;
    }

    static Map<String, Object> post(String[] p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p[0]);
        m.put("date", p[3]);
        m.put("link", "https://company.example/blog/?p=" + p[0]);
        m.put("categories", List.of(Integer.parseInt(p[2])));
        m.put("tags", List.of(493));
        Map<String, Object> title = new LinkedHashMap<>();
        title.put("rendered", p[1]);
        m.put("title", title);
        Map<String, Object> yoast = new LinkedHashMap<>();
        yoast.put("title", p[1]);
        yoast.put("og_url", "https://company.example/blog/?p=" + p[0]);
        yoast.put("article_published_time", p[3]);
        Map<String, Object> misc = new LinkedHashMap<>();
        misc.put("Est. reading time", "3 minutes");
        yoast.put("twitter_misc", misc);
        m.put("yoast_head_json", yoast);
        return m;
    }

    static void register(StandInServer s) {
        s.route("GET", "stories", true, ex -> {
            List<Object> items = new ArrayList<>();
            for (int i = STORIES.length - 1; i >= 0; i--) items.add(story(STORIES[i]));
            return MoneyEndpoints.page(ex, items);
        });

        // The blog (WordPress REST): a bare list, searched by title and filtered by category ids.
        s.route("GET", "posts", false, ex -> {
            String search = ex.param("search").toLowerCase(Locale.ROOT);
            List<String> categories = Arrays.asList(ex.param("categories").replace(" ", "").split(","));
            int perPage = ex.param("per_page").isEmpty() ? 10 : Integer.parseInt(ex.param("per_page"));
            int page = ex.param("page").isEmpty() ? 1 : Integer.parseInt(ex.param("page"));
            List<Object> found = new ArrayList<>();
            for (int i = POSTS.length - 1; i >= 0; i--) {
                String[] p = POSTS[i];
                if (!p[1].toLowerCase(Locale.ROOT).contains(search)) continue;
                if (!ex.param("categories").isEmpty() && !categories.contains(p[2])) continue;
                found.add(post(p));
            }
            if (page > 1 && (page - 1) * perPage >= found.size()) return Reply.error(400, "Invalid page number.");
            int from = Math.min(found.size(), (page - 1) * perPage);
            return Reply.raw(200, new ArrayList<>(found.subList(from, Math.min(found.size(), from + perPage))));
        });
    }

    /** Whether this user's birthday treat is there to take: the date of birth on file falls on today. */
    static boolean hasBirthdayWaiver(Store.User u) {
        if (u.dateOfBirth == null) return false;
        LocalDate dob = LocalDate.parse(u.dateOfBirth);
        LocalDate today = LocalDate.now();
        return dob.getMonth() == today.getMonth() && dob.getDayOfMonth() == today.getDayOfMonth();
    }

    /** The date of birth (yyyy-MM-dd) the identity check put on file for this account, as a test's own call. */
    public static void setDateOfBirth(StandInServer s, String email, String date) {
        synchronized (s.store) {
            s.store.userByEmail(email).dateOfBirth = date;
        }
    }
}
