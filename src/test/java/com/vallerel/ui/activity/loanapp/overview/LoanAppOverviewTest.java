/*
 * Tests the loan application overview on the main screen: four profile sections that unlock in
 * turn, a score card counting the completed sections, and an apply button. fill completes a
 * section directly through the API, as that section's screen would, so a test can change the
 * server's state without driving each form. The tests differ in session state: signed out with a
 * complete account, signed in and stepping through the sections, and holding a local session the
 * server never issued.
 */
package com.vallerel.ui.activity.loanapp.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.bean.RecordContactBean;
import com.market.money.kredit.duit.program.R;
import com.vallerel.modules.MainActivity;
import com.vallerel.modules.login.SignInActivity;
import com.vallerel.ui.activity.loanapp.personalinfo.PersonalInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;

import core.common.app.util.SessionManager;
import framework.common.base.network.ApiClient;
import framework.common.base.network.ApiService;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoanAppOverviewTest {

    /**
     * Section views in unlock order; index i here is the same section number that fill takes.
     */
    private static final int[] SECTIONS = {R.id.pab_basic, R.id.pab_private, R.id.pab_contact, R.id.pab_work};
    /**
     * The form fields fill sends for each section. The contacts entry is empty because fill saves
     * contacts through their own call.
     */
    private static final String[][] FIELDS = {{"credentialNo", "fullName", "gender"},
            {"familyNameInLaw", "maritalStatus", "childrenNumber", "area", "address", "lastEducation"}, {},
            {"profession", "salary", "companyName", "companyProvince", "companyCity", "companyDistrict",
                    "companyArea", "companyAddress", "companyPhone"}};

    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The overview shows only after its data arrives, so start waits for the basic section to
        // be visible.
        StubServerRule.await(() -> controller.get().findViewById(R.id.pab_basic) != null
                && controller.get().findViewById(R.id.pab_basic).isShown());
        return controller;
    }

    /**
     * Robolectric records starts instead of performing them, so the class of the next started
     * intent tells which screen a tap would open.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutTapsOpenSignInButProfessionAndSigningInShowsTheProgress() {
        // All four sections are completed at the server, then the local session is cleared. The
        // screen therefore opens signed out while the account itself is complete.
        server.signIn("081211110000");
        for (int i = 0; i < SECTIONS.length; i++) {
            fill(i);
        }
        SessionManager.getInstance().clear();
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        // While signed out, the private section, the contact section and the apply button each
        // lead to sign-in.
        for (int id : new int[]{R.id.pab_private, R.id.pab_contact, R.id.tv_apply}) {
            activity.findViewById(id).performClick();
            assertEquals(SignInActivity.class.getName(), next(activity));
        }
        // The work section is the exception: it opens the personal info screen even when signed
        // out.
        activity.findViewById(R.id.pab_work).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), next(activity));

        activity.findViewById(R.id.pab_basic).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        ((EditText) screen.findViewById(R.id.et_sign_in_mobile)).setText("081211110000");
        screen.findViewById(R.id.tv_sign_in).performClick();
        StubServerRule.await(screen::isFinishing);
        // The sign-in result is fed back by hand, and the main activity then recreates itself. The
        // next await waits until the controller holds a new instance.
        shadowOf(activity).receiveResult(signIn, shadowOf(screen).getResultCode(), null);
        StubServerRule.await(() -> controller.get() != activity);
        // score_card formatted with 4 and 4 is the text for all four sections done, and the
        // recreated screen shows it once it has loaded the completed account.
        String complete = activity.getString(R.string.score_card, 4, 4);
        StubServerRule.await(() -> controller.get().findViewById(R.id.usc_score_card) != null && complete.equals(
                ((TextView) controller.get().findViewById(R.id.usc_score_card)).getText().toString()));
        assertTrue(controller.get().findViewById(R.id.tv_apply).isEnabled());
    }

    @Test
    public void signedInSectionsUnlockInOrderAndApplyOpensProducts() {
        server.signIn("081211110000");
        MainActivity activity = start().get();
        View apply = activity.findViewById(R.id.tv_apply);
        TextView card = activity.findViewById(R.id.usc_score_card);
        // At step i, the first i sections are selected and section i is the next one enabled. For
        // i = 1, sections 0 and 1 are enabled, only section 0 is selected, and the card reads
        // score_card with 1 and 4.
        for (int i = 0; i < SECTIONS.length; i++) {
            for (int j = 0; j < SECTIONS.length; j++) {
                assertEquals(j <= i, activity.findViewById(SECTIONS[j]).isEnabled());
                assertEquals(j < i, activity.findViewById(SECTIONS[j]).isSelected());
            }
            assertEquals(activity.getString(R.string.score_card, i, 4), card.getText().toString());
            assertFalse(apply.isEnabled());
            View section = activity.findViewById(SECTIONS[i]);
            section.performClick();
            Intent screen = shadowOf(activity).getNextStartedActivity();
            assertEquals(PersonalInfoActivity.class.getName(), screen.getComponent().getClassName());
            fill(i);
            // fill has changed the server, and returning RESULT_OK for the started screen makes
            // the overview reload. Waiting for the section to become selected confirms the step.
            shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, null);
            StubServerRule.await(section::isSelected);
        }
        // After the loop all four sections count, the card reads 4 of 4, and apply is enabled and
        // opens LoanAppActivity.
        assertEquals(activity.getString(R.string.score_card, 4, 4), card.getText().toString());
        assertTrue(apply.isEnabled());
        apply.performClick();
        assertEquals(LoanAppActivity.class.getName(), next(activity));
    }

    @Test
    public void failedCatalogLoadShowsRetryThatLoadsTheOverview() {
        // This local session was never issued by the server, so the first load fails and the
        // container shows its retry child instead of the content.
        SessionManager.getInstance().saveLogin("u0", "unknown", "081211110000");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.layout_networking_container);
        StubServerRule.await(() -> container.getChildCount() == 2 && container.getChildAt(1).isShown());
        assertFalse(container.getChildAt(0).isShown());
        // Once the user is signed in at the server, the retry loads the overview.
        server.signIn("081211110000");
        container.getChildAt(1).performClick();
        StubServerRule.await(() -> activity.findViewById(R.id.pab_basic) != null
                && activity.findViewById(R.id.pab_basic).isShown());
    }

    /** Completes a section at the server, as its screen's save does. */
    private static void fill(int section) {
        ApiService api = ApiClient.getApi();
        // Section 2 is contacts: two records with the relations PARENT and FRIEND, each named
        // after its relation. The mobile number is 0812 followed by the relation's length, so both
        // records get 08126.
        if (section == 2) {
            ArrayList<RecordContactBean> contacts = new ArrayList<>();
            for (String relation : new String[]{"PARENT", "FRIEND"}) {
                RecordContactBean contact = new RecordContactBean();
                contact.setRelation(relation);
                contact.setName(relation);
                contact.setMobile("0812" + relation.length());
                contacts.add(contact);
            }
            // blockingFirst waits for the response, so the server's state is updated before fill
            // returns.
            api.saveContacts(contacts).blockingFirst();
            return;
        }
        // Every other section sends each listed field with the value 1. Section 3 goes to the
        // employment call, and sections 0 and 1 go to the personal info call.
        HashMap<String, Object> form = new HashMap<>();
        for (String field : FIELDS[section]) {
            form.put(field, "1");
        }
        (section == 3 ? api.saveEmploymentInfo(form) : api.savePersonalInfo(form)).blockingFirst();
        // Sections 0 and 3 also upload a one-byte file, as KTP_PHOTO for section 0 and
        // EMPLOYMENT_PHOTO for section 3. Section 1 uploads nothing.
        if (section != 1) {
            api.uploadFile(MultipartBody.Part.createFormData("file", "p.png", RequestBody.create(new byte[]{1}, null)),
                    section == 0 ? "KTP_PHOTO" : "EMPLOYMENT_PHOTO").blockingFirst();
        }
    }
}
