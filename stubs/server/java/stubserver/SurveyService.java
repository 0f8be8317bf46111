// Stand-in for the questionnaire (survey) area of the app's backend (not the real server): published list, detail, member fields, answers kept.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Questionnaires of survey.json. addQuestionAnswer keeps each member's answer (one per member and
 * questionnaire) with its member info; answers() shows what came in.
 */
public final class SurveyService implements StubServer.Service {

    private static final List<JsonObject> ANSWERS = new ArrayList<>();

    /** The answers received, oldest first. */
    public static synchronized List<JsonObject> answers() {
        return new ArrayList<>(ANSWERS);
    }

    private JsonArray questionnaires;
    private int lastAnswerId = 5000;

    @Override
    public void register(StubServer server) {
        questionnaires = StubServer.data("survey.json").getAsJsonObject().getAsJsonArray("questionnaires");
        server.route("listQuestionnaireByCode", r -> {
            JsonArray published = new JsonArray();
            for (JsonElement q : questionnaires) {
                JsonObject o = q.getAsJsonObject();
                if (o.get("nodeCode").getAsString().equals(r.param("nodeCode"))
                        && String.valueOf(o.get("publishFlag").getAsInt()).equals(r.param("publishFlag"))) {
                    published.add(o.getAsJsonObject("detail"));
                }
            }
            JsonObject d = HuodongService.page(published, r.intParam("pageNo", 0), r.intParam("pageSize", 20), "list");
            JsonObject style = new JsonObject();
            style.addProperty("style", "");
            d.add("templateStyle", style);
            return HuodongService.answer(1, "", d);
        });
        server.route("getQuestionnaireDetail", r -> {
            JsonObject q = find(r);
            return q == null ? HuodongService.answer(0, "问卷不存在", null) : HuodongService.answer(1, "", q.get("detail"));
        });
        server.route("getCustomMemberFields", r -> {
            JsonObject q = find(r);
            return q == null ? HuodongService.answer(0, "问卷不存在", null) : HuodongService.answer(1, "", q.get("memberFields"));
        });
        server.route("addQuestionAnswer", r -> {
            JsonObject q = find(r);
            if (q == null) {
                return HuodongService.answer(0, "问卷不存在", null);
            }
            if (r.param("memberId") == null) {
                return HuodongService.answer(0, "请先登录", null);
            }
            synchronized (SurveyService.class) {
                for (JsonObject a : ANSWERS) {
                    if (a.get("questionnaireId").getAsString().equals(r.param("questionnaireId"))
                            && a.get("memberId").getAsString().equals(r.param("memberId"))) {
                        return HuodongService.answer(0, "您已提交过该问卷", null);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("questionAnswerId", ++lastAnswerId);
                answer.addProperty("questionnaireId", r.param("questionnaireId"));
                answer.addProperty("memberId", r.param("memberId"));
                answer.add("subjectValue", JsonParser.parseString(r.param("subjectValue")));
                answer.add("memberInfo", r.param("memberInfo") == null ? new JsonObject() : JsonParser.parseString(r.param("memberInfo")));
                ANSWERS.add(answer);
            }
            JsonObject d = new JsonObject();
            d.addProperty("questionAnswerId", lastAnswerId);
            d.addProperty("isDrawRaffle", false);
            d.addProperty("isGrade", false);
            d.addProperty("raffleId", 0);
            d.addProperty("raffleForm", 0);
            d.addProperty("score", 0);
            return HuodongService.answer(1, "提交成功", d);
        });
    }

    private JsonObject find(StubServer.Request r) {
        for (JsonElement q : questionnaires) {
            if (q.getAsJsonObject().getAsJsonObject("detail").get("id").getAsString().equals(r.param("questionnaireId"))) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }
}
