/*
 * Defines the personal info fields of a loan application and groups them into four categories.
 * categoryDefinitions is a static map from a field key to a small attribute map holding that same
 * key, a title string resource and, for the two photo fields, an icon drawable. Four ordered key
 * lists feed the category beans in categories, in the order BASIC, PERSONAL, CONTACT, PROFESSION.
 * getInstance lazily builds one shared object whose constructor indexes each listed key to the
 * category containing it.
 */
package com.vallerel.ui.activity.loanapp.overview;

import com.app.bean.PersonalInfoCategoryBean;
import com.market.money.kredit.duit.program.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * define of personal info categories
 */
public class PersonalInfoCategories {
    /**
     * The single shared object, created on the first getInstance call.
     */
    private static PersonalInfoCategories instance;

    /**
     * Each value map repeats its key under "key" and stores a title resource id under "title", so
     * callers look entries up by these string names and must cast the Object values, since
     * resource ids are stored as boxed Integers. Only the two photo entries carry "icon". The
     * double-brace initializer fills the map once, when the class is initialized.
     */
    public static HashMap<String, HashMap<String, Object>> categoryDefinitions = new HashMap<String, HashMap<String, Object>>() {
        {
            //ktp
            put("ktp_photo", new HashMap<String, Object>() {
                {
                    put("key", "ktp_photo");
                    put("title", R.string.kd);
                    put("icon", R.drawable.iy);
                }
            });
            //credential_no
            put("credential_no", new HashMap<String, Object>() {
                {
                    put("key", "credential_no");
                    put("title", R.string.iq);
                }
            });
            //full name
            put("full_name", new HashMap<String, Object>() {
                {
                    put("key", "full_name");
                    put("title", R.string.iv);
                }
            });
            //family name
            put("family_name_in_law", new HashMap<String, Object>() {
                {
                    put("key", "family_name_in_law");
                    put("title", R.string.is);
                }
            });
            //maritial status
            put("maritial_status", new HashMap<String, Object>() {
                {
                    put("key", "maritial_status");
                    put("title", R.string.k1);
                }
            });
            //children number
            put("children_number", new HashMap<String, Object>() {
                {
                    put("key", "children_number");
                    put("title", R.string.children_number);
                }
            });
            //region
            put("region", new HashMap<String, Object>() {
                {
                    put("key", "region");
                    put("title", R.string.k4);
                }
            });
            //address
            put("address", new HashMap<String, Object>() {
                {
                    put("key", "address");
                    put("title", R.string.id);
                }
            });
            //last_education
            put("last_education", new HashMap<String, Object>() {
                {
                    put("key", "last_education");
                    put("title", R.string.ir);
                }
            });
            //parents contact
            put("parent_contact", new HashMap<String, Object>() {
                {
                    put("key", "parent_contact");
                    put("title", R.string.k3);
                }
            });
            //friend_contact
            put("friend_contact", new HashMap<String, Object>() {
                {
                    put("key", "friend_contact");
                    put("title", R.string.iu);
                }
            });
            //profession
            put("profession", new HashMap<String, Object>() {
                {
                    put("key", "profession");
                    put("title", R.string.jw);
                }
            });
            //salary
            put("salary", new HashMap<String, Object>() {
                {
                    put("key", "salary");
                    put("title", R.string.k6);
                }
            });
            //company
            put("company_name", new HashMap<String, Object>() {
                {
                    put("key", "company_name");
                    put("title", R.string.ii);
                }
            });
            //company_region
            put("company_region", new HashMap<String, Object>() {
                {
                    // Uses the same title resource as region, so both fields show the same label.
                    put("key", "company_region");
                    put("title", R.string.k4);
                }
            });
            //company_address
            put("company_address", new HashMap<String, Object>() {
                {
                    put("key", "company_address");
                    put("title", R.string.ig);
                }
            });
            //company_phone
            put("company_phone", new HashMap<String, Object>() {
                {
                    put("key", "company_phone");
                    put("title", R.string.ij);
                }
            });
            //employment_photo
            put("employment_photo", new HashMap<String, Object>() {
                {
                    put("key", "employment_photo");
                    put("title", R.string.kf);
                    put("icon", R.drawable.iy);
                }
            });
        }
    };

    //config of categories
    //basic
    private final List<String> basicKeys = new ArrayList<String>() {{
        // List order is the order of keys within the BASIC category; if a key appeared in more
        // than one list, the constructor would map it to the last category listing it.
        add("credential_no");
        add("full_name");
        add("gender");
        add("ktp_photo");
    }};

    //personal
    private final List<String> personalKeys = new ArrayList<String>() {{
        add("family_name_in_law");
        add("maritial_status");
        add("children_number");
        add("region");
        add("address");
    }};

    //contact
    private final List<String> contactKeys = new ArrayList<String>() {{
        add("parent_contact");
        add("friend_contact");
    }};

    //profession
    private final List<String> professionKeys = new ArrayList<String>() {{
        add("profession");
        add("salary");
        add("company_name");
        add("company_region");
        add("company_address");
        add("company_phone");
        add("employment_photo");
    }};

    /**
     * Initialized before the constructor body runs, so getCategories already returns these beans
     * there. The setters return the bean, which allows the chained calls, and the list order is
     * the category order.
     */
    private List<PersonalInfoCategoryBean> categories = new ArrayList<PersonalInfoCategoryBean>() {{
        //basic
        add(new PersonalInfoCategoryBean().setType("BASIC").setName(R.string.ib).setRecordKeyList(basicKeys));
        //personal
        add(new PersonalInfoCategoryBean().setType("PERSONAL").setName(R.string.kj).setRecordKeyList(personalKeys));
        //contact
        add(new PersonalInfoCategoryBean().setType("CONTACT").setName(R.string.ic).setRecordKeyList(contactKeys));
        //profession
        add(new PersonalInfoCategoryBean().setType("PROFESSION").setName(R.string.kk).setRecordKeyList(professionKeys));
    }};

    /**
     * Private so instances come only from getInstance. All field initializers, including
     * categoryByKey declared at the end of the class, run before this body, so the map exists when
     * it is filled. A category with a null key list is skipped.
     */
    private PersonalInfoCategories() {
        //build map by key
        for (PersonalInfoCategoryBean category : getCategories()) {
            List<String> keys = category.getRecordKeyList();
            if (keys != null) {
                for (String key : keys) {
                    // For example "salary" ends up mapped to the PROFESSION bean and "region" to
                    // the PERSONAL bean.
                    categoryByKey.put(key, category);
                }
            }
        }
    }

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static PersonalInfoCategories getInstance() {
        if (instance == null) {
            instance = new PersonalInfoCategories();
        }
        return instance;
    }


    /**
     * Returns the field itself, not a copy, so changes made by a caller are seen by every user of
     * the shared object.
     */
    public List<PersonalInfoCategoryBean> getCategories() {
        return categories;
    }

    /**
     * Record key to its category bean; a key that no category lists has no entry.
     */
    private Map<String, PersonalInfoCategoryBean> categoryByKey = new HashMap<>();
}
