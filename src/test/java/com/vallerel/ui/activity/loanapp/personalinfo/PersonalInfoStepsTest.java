/*
 * Drives the personal-info screens under Robolectric. Each test fills a step's form through its
 * views, submits it, then checks the saved data through the API client and by reopening the same
 * step. open starts PersonalInfoActivity at a named step, page finds the view of a given fragment
 * class, and type, pick, takePhoto and pickContact feed input into that view. submit taps submit
 * and then blocks until the activity is finishing, so it only suits complete forms. pick records
 * each dialog it answers in the per-instance lastDialog field, and the Contacts provider answers
 * the lookups the app makes after a contact-picker result.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.PersonalInfoEmploymentBean;
import com.market.money.kredit.duit.program.R;
import com.vallerel.modules.camera.CameraActivity;
import com.vallerel.ui.activity.loanapp.overview.EmploymentFragment;
import com.vallerel.ui.activity.loanapp.widgets.UserContactRow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import framework.common.base.network.ApiClient;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoStepsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The dialog pick answered last, so that a newer one can be recognised by identity; it starts
     * null, so the first wait ends as soon as any alert dialog exists.
     */
    private AlertDialog lastDialog;

    /** The phone's contacts: {name, number} by row id, in the app's column order (number, name). */
    public static class Contacts extends ContentProvider {
        /**
         * Indexed by the row id at the end of the picked URI, so valid ids are 0 to 2. Entry 2
         * repeats entry 0's name with another number, and contactsFromThePhoneWithoutDuplicates
         * expects choosing it for a second row to be refused.
         */
        static final String[][] PEOPLE = {{"Budi", "0811000001"}, {"Siti", "0811000002"}, {"Budi", "0811000003"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The selection, arguments and sort order are ignored; an id above 2 throws
            // ArrayIndexOutOfBoundsException.
            String[] person = PEOPLE[(int) ContentUris.parseId(uri)];
            // The columns are the app's own projection, and the row is written number first, then
            // name; MatrixCursor rejects the row with IllegalArgumentException unless the
            // projection has exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {person[1], person[0]});
            return cursor;
        }

        // Not used by the app:
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper
     * afterwards runs work posted during those calls, so the requested step is in place when this
     * returns.
     */
    private static PersonalInfoActivity open(String step) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class)
                .putExtra("INITIAL_FRAGMENT_NAME", step);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first so that pending fragment transactions are attached, then matches the exact
     * class, not subclasses; fails with AssertionError if no attached fragment has that class.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole text in one call, so no key events are sent and any text watcher sees a
     * single change.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Taps the view, then the given item of each list dialog that follows. */
    private void pick(View form, int id, int... items) {
        // With no items this is a plain click, used for submit and photo buttons. Otherwise each
        // item answers one more dialog in turn; for example pick(form, R.id.uid_region, 0, 0, 0,
        // 1) taps the region field and then answers four successive list dialogs.
        form.findViewById(id).performClick();
        for (int item : items) {
            // Waits until the latest dialog differs from the one just answered, since the next
            // dialog may only open after the previous click has been processed.
            StubServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != lastDialog);
            lastDialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(lastDialog).clickOnItem(item);
        }
    }

    /** Runs the camera stand-in for the photo the host asked for and waits until it shows. */
    private static void takePhoto(Activity host, View form, int photoButton) {
        // The photo preview sits inside the photo button's own layout.
        ImageView photo = form.findViewById(photoButton).findViewById(R.id.iv_photo);
        // Kept so the end of the round trip can be detected by the drawable changing.
        Object before = photo.getDrawable();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the request the host started for the photo; the idle just before lets that request
        // be sent.
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // CameraActivity runs with the host's own intent, and its result code and data are handed
        // back through receiveResult, which delivers them to the host as an activity result.
        shadowOf(host).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        StubServerRule.await(() -> photo.getDrawable() != before);
    }

    /**
     * Taps the contact row, takes the picker request it started and answers it with a phone URI
     * ending in the given PEOPLE index, which the app then looks up through the Contacts provider.
     * The URI is attached even for RESULT_CANCELED.
     */
    private void pickContact(Activity host, View form, int row, int resultCode, int person) {
        pick(form, row);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, resultCode, new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, person)));
    }

    private void submit(Activity activity, View form) {
        // Waits on isFinishing because a complete form closes the activity after saving; an
        // incomplete form would never satisfy this wait, which is why identityStep first taps
        // submit through pick alone.
        pick(form, R.id.tv_submit);
        StubServerRule.await(activity::isFinishing);
    }

    @Test
    public void identityStep() {
        server.signIn("081200000001");
        PersonalInfoActivity activity = open("BASIC");
        View form = page(activity, PersonalInfoFragment.class);
        type(form, R.id.et_ktp_no, "3201234567890001");
        type(form, R.id.et_ktp_name, "Budi Santoso");
        // Submitting without gender and KTP photo must show a toast naming both and save nothing,
        // so the credential number read back from the API is still null.
        pick(form, R.id.tv_submit);
        assertEquals("Please fill in: Gender, KTP photo", ShadowToast.getTextOfLatestToast());
        assertNull(ApiClient.getApi().getPersonalInfo().blockingFirst().getData().getCredentialNo());

        // The first gender item, read back as "MALE" from the API and shown as "Male" when the
        // step is reopened.
        pick(form, R.id.uid_gender, 0);
        // The KTP photo button first opens a LayoutDialog; only its positive button leads to the
        // camera request that takePhoto then handles.
        pick(form, R.id.pb_ktp);
        StubServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof com.app.widget.dialog.LayoutDialog);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        takePhoto(activity, form, R.id.pb_ktp);
        submit(activity, form);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("MALE", ApiClient.getApi().getPersonalInfo().blockingFirst().getData().getGender());

        // A second activity on the same step loads the saved data asynchronously, so the test
        // waits for the name and then checks the other fields.
        View again = page(open("BASIC"), PersonalInfoFragment.class);
        StubServerRule.await(() -> "Budi Santoso".equals(text(again, R.id.et_ktp_name)));
        assertEquals("3201234567890001", text(again, R.id.et_ktp_no));
        assertEquals("Male", text(again, R.id.uid_gender));
    }

    @Test
    public void personalStepWithFourLevelRegion() {
        server.signIn("081200000002");
        PersonalInfoActivity activity = open("PERSONAL");
        // The PERSONAL step is expected to show AddressFragment.
        View form = page(activity, AddressFragment.class);
        type(form, R.id.et_family_name_in_law, "Wijaya");
        // Item 1 of the marital-status list, read back as "Married".
        pick(form, R.id.uid_marital_status, 1);
        type(form, R.id.et_children_number, "2");
        // The region field opens four list dialogs in turn, one per level; the choices 0, 0, 0, 1
        // are read back as the four names joined by commas.
        pick(form, R.id.uid_region, 0, 0, 0, 1);
        type(form, R.id.et_address, "Jl. Tebet Raya 5");
        pick(form, R.id.uid_education, 6);
        submit(activity, form);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        View again = page(open("PERSONAL"), AddressFragment.class);
        StubServerRule.await(() -> "Jakarta, Jakarta Selatan, Tebet, Kebon Baru".equals(text(again, R.id.uid_region)));
        // The five fields are compared as one space-joined string, so a single failure shows every
        // value.
        assertEquals("Wijaya Married 2 Jl. Tebet Raya 5 Bachelor (S1)", text(again, R.id.et_family_name_in_law) + " "
                + text(again, R.id.uid_marital_status) + " " + text(again, R.id.et_children_number) + " "
                + text(again, R.id.et_address) + " " + text(again, R.id.uid_education));
    }

    @Test
    public void contactsFromThePhoneWithoutDuplicates() {
        server.signIn("081200000003");
        // Registered under ContactsContract.AUTHORITY so the app's queries on Phone.CONTENT_URI
        // reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // A resolvable handler for ACTION_PICK of phone contacts, so the app's picker intent finds
        // an activity in the shadow package manager.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "contacts";
        picker.activityInfo.name = "contacts.Picker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType(Phone.CONTENT_TYPE), picker);
        PersonalInfoActivity activity = open("CONTACT");
        View form = page(activity, ContactFragment.class);
        pickContact(activity, form, R.id.ucr_parent, Activity.RESULT_OK, 0);
        // A cancelled pick of entry 1 must leave the parent on entry 0, as the final check on the
        // reopened form shows.
        pickContact(activity, form, R.id.ucr_parent, Activity.RESULT_CANCELED, 1);
        // Entry 2 shares the parent's name but has another number, so the app must show a dialog
        // whose message is the resource checked below and leave the friend row empty.
        pickContact(activity, form, R.id.ucr_friend, Activity.RESULT_OK, 2);
        assertEquals(activity.getString(R.string.k7), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(((UserContactRow) form.findViewById(R.id.ucr_friend)).getContact());
        // Entry 1 is accepted for the friend row.
        pickContact(activity, form, R.id.ucr_friend, Activity.RESULT_OK, 1);
        submit(activity, form);

        View again = page(open("CONTACT"), ContactFragment.class);
        // A filled row shows the name, two spaces and the number.
        StubServerRule.await(() -> text(again, R.id.ucr_friend).equals("Siti  0811000002"));
        assertEquals("Budi  0811000001", text(again, R.id.ucr_parent));
    }

    /**
     * Fills and submits the employment form the same way on both screens. province picks the
     * first-level region, and the lower three levels take item 0 here. Unlike the KTP button, the
     * employment photo button needs no confirmation before the camera request.
     */
    private void fillEmployment(Activity activity, View form, String company, int province) {
        pick(form, R.id.uid_profession, 2);
        pick(form, R.id.uid_salary, 1);
        type(form, R.id.et_company_name, company);
        pick(form, R.id.uid_company_region, province, 0, 0, 0);
        type(form, R.id.et_company_address, "Jl. Asia Afrika 8");
        type(form, R.id.et_company_phone, "0221234567");
        pick(form, R.id.pb_employment);
        takePhoto(activity, form, R.id.pb_employment);
        submit(activity, form);
    }

    @Test
    public void employmentInTheStepsAndOnItsOwnScreen() {
        server.signIn("081200000004");
        PersonalInfoActivity activity = open("PROFESSION");
        // Province 0, with item 0 at the lower levels, is read back as company area "Manggarai".
        fillEmployment(activity, page(activity, ProfessionFragment.class), "Sample Trading Co", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Manggarai", ApiClient.getApi().getEmploymentInfo().blockingFirst().getData().getCompanyArea());

        // EmploymentActivity shows the same form outside the steps. It must first load the info
        // saved above, and waiting for the company name ensures that load has finished before new
        // values are typed over it.
        EmploymentActivity screen = Robolectric.buildActivity(EmploymentActivity.class).setup().get();
        View form = page(screen, EmploymentFragment.class);
        StubServerRule.await(() -> "Sample Trading Co".equals(text(form, R.id.et_company_name)));
        fillEmployment(screen, form, "Sinar Abadi", 1);
        PersonalInfoEmploymentBean saved = ApiClient.getApi().getEmploymentInfo().blockingFirst().getData();
        // Profession item 2 and salary item 1 come back as ENGINEER and BETWEEN_2M_4M, and
        // province 1 gives area "Dago".
        assertEquals("Sinar Abadi ENGINEER BETWEEN_2M_4M Dago", saved.getCompanyName() + " " + saved.getProfession()
                + " " + saved.getSalary() + " " + saved.getCompanyArea());
    }

    @Test
    public void stepRowLightsUpToTheOpenedOrSwipedPage() {
        // Step names in pager order, so a name's index is the page it opens.
        String[] steps = {"BASIC", "PERSONAL", "CONTACT", "PROFESSION"};
        PersonalInfoActivity activity = null;
        // Starts at 1, so BASIC is never opened here; each step opens a fresh activity.
        for (int step = 1; step < steps.length; step++) {
            activity = open(steps[step]);
            assertEquals(step, ((ViewPager) activity.findViewById(R.id.viewpager_personal_info)).getCurrentItem());
            assertLit(activity, step);
        }
        ((ViewPager) activity.findViewById(R.id.viewpager_personal_info)).setCurrentItem(1);
        assertLit(activity, 1);
    }

    private static void assertLit(Activity activity, int upTo) {
        // Icon i must be selected exactly when i <= upTo; for upTo 2, icons 0 to 2 are selected
        // and icon 3 is not. The failure message carries the zero-based index.
        int[] icons = {R.id.iv_step_1, R.id.iv_step_2, R.id.iv_step_3, R.id.iv_step_4};
        for (int i = 0; i < icons.length; i++) {
            assertEquals("step " + i, i <= upTo, activity.findViewById(icons[i]).isSelected());
        }
    }
}
