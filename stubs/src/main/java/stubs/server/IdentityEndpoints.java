// Stand-in server: the sign-up area's identity endpoints (verifying a NIN against the date of birth) and the KYC
// questions with the user's answers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IdentityEndpoints {
    private IdentityEndpoints() {
    }

    /** The KYC questions by id: category, type, title, question, responses ("|"), validator, depends on, its answers, optional. */
    static final Map<String, String[]> QUESTIONS = new LinkedHashMap<>();
    static final String[][] CATEGORIES = {{"employment", "Your work", "1"}, {"income", "Your income", "2"}};

    static {
        QUESTIONS.put("employment_status", new String[] {"employment", "choice", "Employment status", "Employed|Self-employed|Unemployed|Student", null, null, null, null, "What is your employment status?"});
        QUESTIONS.put("employer", new String[] {"employment", "text", "Employer", null, null, "employment_status", "Employed", null, "Who do you work for?"});
        QUESTIONS.put("income_range", new String[] {"income", "choice", "Monthly income", "Below 100,000|100,000 - 500,000|Above 500,000", null, null, null, null, "How much do you earn in a month?"});
        QUESTIONS.put("tax_id", new String[] {"income", "text", "Tax ID", null, "\\d{8,12}", null, null, "optional", "What is your tax identification number?"});
    }

    /** The categories with their questions and what the user answered. */
    static List<Object> kyc(Store.User user) {
        List<Object> out = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            JsonArray questions = new JsonArray();
            for (Map.Entry<String, String[]> q : QUESTIONS.entrySet()) {
                String[] d = q.getValue();
                if (!d[0].equals(c[0])) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", q.getKey());
                o.addProperty("type", d[1]);
                o.addProperty("title", d[2]);
                o.addProperty("question", d[8]);
                if (d[3] != null) {
                    JsonArray r = new JsonArray();
                    for (String x : d[3].split("\\|")) r.add(x);
                    o.add("possible_responses", r);
                }
                o.addProperty("user_response", user.kycAnswers.get(q.getKey()));
                if (d[5] != null) {
                    JsonObject dep = new JsonObject();
                    dep.addProperty("question_id", d[5]);
                    JsonArray answers = new JsonArray();
                    for (String x : d[6].split("\\|")) answers.add(x);
                    dep.add("answers", answers);
                    o.add("depends_on", dep);
                }
                if (d[4] != null) o.addProperty("regex_validator", d[4]);
                o.addProperty("is_optional", "optional".equals(d[7]));
                questions.add(o);
            }
            JsonObject category = new JsonObject();
            category.addProperty("category", c[0]);
            category.addProperty("title", c[1]);
            category.addProperty("rank", Integer.parseInt(c[2]));
            category.add("questions", questions);
            out.add(category);
        }
        return out;
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // A NIN is 11 digits and belongs to one account; once verified the user holds it and the date of birth.
        s.route("POST", "misc/nin/verify", true, ex -> {
            String nin = ex.param("nin");
            if (!nin.matches("\\d{11}")) return Reply.error(400, "Enter a valid 11-digit NIN.");
            if (!ex.param("date_of_birth").matches("\\d{4}-\\d{2}-\\d{2}")) return Reply.error(400, "Enter a valid date of birth.");
            for (Store.User other : st.usersById.values()) {
                if (other != ex.user && nin.equals(other.nin)) return Reply.error(400, "This NIN is linked to another account.");
            }
            ex.user.nin = nin;
            ex.user.dateOfBirth = ex.param("date_of_birth");
            return Reply.ok(ex.user.toJson(), "NIN verified.");
        });

        s.route("GET", "misc/kyc/questions", true, ex -> Reply.ok(kyc(ex.user)));
        // Every question shown (its depends_on answered as listed) must be answered unless optional, and match its
        // validator; the answers are kept on the user.
        s.route("POST", "misc/kyc", true, ex -> {
            Map<String, String> given = new LinkedHashMap<>();
            JsonElement responses = ex.json == null ? null : ex.json.get("user_responses");
            if (responses == null || !responses.isJsonArray()) return Reply.error(400, "Answer the questions.");
            for (JsonElement e : responses.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String id = a.get("question_id").getAsString();
                if (!QUESTIONS.containsKey(id)) return Reply.error(400, "Unknown question " + id + ".");
                if (a.has("user_answer") && !a.get("user_answer").isJsonNull()) given.put(id, a.get("user_answer").getAsString());
            }
            for (Map.Entry<String, String[]> q : QUESTIONS.entrySet()) {
                String[] d = q.getValue();
                if (d[5] != null && !List.of(d[6].split("\\|")).contains(given.get(d[5]))) {
                    given.remove(q.getKey());
                    continue;
                }
                String answer = given.get(q.getKey());
                if ((answer == null || answer.isBlank()) && !"optional".equals(d[7])) return Reply.error(400, "Please answer: " + d[2] + ".");
                if (answer != null && d[4] != null && !answer.isBlank() && !answer.matches(d[4])) return Reply.error(400, "Enter a valid " + d[2].toLowerCase() + ".");
                if (answer != null && d[3] != null && !List.of(d[3].split("\\|")).contains(answer)) return Reply.error(400, "Choose one of the answers for " + d[2].toLowerCase() + ".");
            }
            ex.user.kycAnswers.clear();
            ex.user.kycAnswers.putAll(given);
            return Reply.ok(kyc(ex.user), "Profile updated.");
        });
    }
}
