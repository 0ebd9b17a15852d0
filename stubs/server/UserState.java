// Stands in for the app's backend: the data the server stand-in keeps for one signed-in user.
package server;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One user's saved data. The catalog, the score and the bonus stamps are computed from it.
 */
class UserState {

    /**
     * The record keys: catalog part, lower-case key, where the value lives (P personal info,
     * C contacts, E employment, F an uploaded file of that type) and the fields that must be set.
     */
    static final String[][] KEYS = {
            {"ktpInfo", "credential_no", "P", "credentialNo"},
            {"ktpInfo", "full_name", "P", "fullName"},
            {"ktpInfo", "gender", "P", "gender"},
            {"ktpInfo", "ktp_photo", "F", "KTP_PHOTO"},
            {"personalInfo", "family_name_in_law", "P", "familyNameInLaw"},
            {"personalInfo", "maritial_status", "P", "maritalStatus"},
            {"personalInfo", "children_number", "P", "childrenNumber"},
            {"personalInfo", "region", "P", "area"},
            {"personalInfo", "address", "P", "address"},
            {"personalInfo", "last_education", "P", "lastEducation"},
            {"contact", "parent_contact", "C", "parentName", "parentMobile"},
            {"contact", "friend_contact", "C", "friendName", "friendMobile"},
            {"employmentInfo", "profession", "E", "profession"},
            {"employmentInfo", "salary", "E", "salary"},
            {"employmentInfo", "company_name", "E", "companyName"},
            {"employmentInfo", "company_region", "E", "companyProvince", "companyCity", "companyDistrict", "companyArea"},
            {"employmentInfo", "company_address", "E", "companyAddress"},
            {"employmentInfo", "company_phone", "E", "companyPhone"},
            {"employmentInfo", "employment_photo", "F", "EMPLOYMENT_PHOTO"},
    };
    static final String[] PERSONAL_FIELDS = {"credentialNo", "fullName", "gender", "familyNameInLaw",
            "maritalStatus", "childrenNumber", "province", "city", "district", "area", "address", "lastEducation"};
    static final String[] EMPLOYMENT_FIELDS = {"companyAddress", "companyArea", "companyCity", "companyDistrict",
            "companyName", "companyPhone", "companyProvince", "profession", "salary"};

    final ObjectNode personal = JsonNodeFactory.instance.objectNode();
    final ObjectNode contact = JsonNodeFactory.instance.objectNode();
    final ObjectNode employment = JsonNodeFactory.instance.objectNode();
    /** Uploaded files by type: {id, fileType, url}. */
    final Map<String, ObjectNode> files = new LinkedHashMap<>();
    final List<ObjectNode> cards = new ArrayList<>();
    final List<ObjectNode> loans = new ArrayList<>();
    /** Stamped bonus task id -> epoch millis of the stamp. */
    final Map<String, Long> stamps = new LinkedHashMap<>();
    boolean faceChecked;

    boolean isFilled(String[] key) {
        if ("F".equals(key[2])) {
            return files.containsKey(key[3]);
        }
        ObjectNode node = "P".equals(key[2]) ? personal : "C".equals(key[2]) ? contact : employment;
        for (int i = 3; i < key.length; i++) {
            if (node.path(key[i]).asText("").isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** {ktpInfo, personalInfo, contact, employmentInfo}: true when every key of the part is filled. */
    ObjectNode catalog() {
        ObjectNode catalog = JsonNodeFactory.instance.objectNode();
        for (String[] key : KEYS) {
            catalog.put(key[0], catalog.path(key[0]).asBoolean(true) && isFilled(key));
        }
        return catalog;
    }

    /** {score: share of filled keys (0-100), missedInfo: the upper-case keys not filled}. */
    ObjectNode score() {
        ObjectNode score = JsonNodeFactory.instance.objectNode();
        int filled = 0;
        List<String> missed = new ArrayList<>();
        for (String[] key : KEYS) {
            if (isFilled(key)) {
                filled++;
            } else {
                missed.add(key[1].toUpperCase(Locale.ROOT));
            }
        }
        score.put("score", filled * 100 / KEYS.length);
        missed.forEach(score.putArray("missedInfo")::add);
        return score;
    }

    /** Stamps task 10001 once all four catalog parts are complete and 10002 once a loan is applied. */
    void stampTasks() {
        if (!stamps.containsKey("10001") && score().path("missedInfo").size() == 0) {
            stamps.put("10001", System.currentTimeMillis());
        }
        if (!stamps.containsKey("10002") && !loans.isEmpty()) {
            stamps.put("10002", System.currentTimeMillis());
        }
    }

    ObjectNode card(String cardId) {
        for (ObjectNode card : cards) {
            if (card.path("id").asText().equals(cardId)) {
                return card;
            }
        }
        return null;
    }

    ObjectNode loan(String transactionId) {
        for (ObjectNode loan : loans) {
            if (loan.path("transactionId").asText().equals(transactionId)) {
                return loan;
            }
        }
        return null;
    }
}
