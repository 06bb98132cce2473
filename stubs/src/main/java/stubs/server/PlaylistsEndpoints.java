// Stand-in server: the learning-video playlists (a named list of the explore stories), one by id.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlaylistsEndpoints {
    private PlaylistsEndpoints() {
    }

    /** Playlists: id, name, description, published, ids of their stories in order. */
    static final String[][] PLAYLISTS = {
        {"1", "Saving basics", "Start here: saving made simple", "2024-03-20T09:00:00Z", "1,3"},
        {"2", "Investing basics", "How your money can grow", "2024-03-21T09:00:00Z", "2"}
    };

    static void register(StandInServer s) {
        s.route("GET", "playlists/([^/]+)", true, ex -> {
            for (String[] p : PLAYLISTS) {
                if (!p[0].equals(ex.group(1))) continue;
                List<Object> videos = new ArrayList<>();
                for (String id : p[4].split(",")) {
                    for (String[] story : ExploreEndpoints.STORIES) if (story[0].equals(id)) videos.add(ExploreEndpoints.story(story));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Integer.parseInt(p[0]));
                m.put("name", p[1]);
                m.put("description", p[2]);
                m.put("publishedAt", p[3]);
                m.put("videos", videos);
                return Reply.ok(m);
            }
            return Reply.error(404, "Playlist not found");
        });
    }
}
