/*
 * Checks PersonalInfoPresenter.buildRecordMap under Robolectric. An uploaded file of type
 * KTP_PHOTO should fill the BASIC group's ktp_photo record and leave it not required, while the
 * PROFESSION group's employment_photo record stays unset.
 */
package app.personalinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.bean.PersonalInfoRecordBean;
import com.app.bean.PersonalInfoSummaryBean;
import com.app.bean.UploadedFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import core.framework.common.ui.ActivityCallback;
import core.framework.common.ui.LoadingHandler;

@RunWith(RobolectricTestRunner.class)
public class RecordMapTest {

    /**
     * Scans the group for the key and fails the test with an AssertionError naming the key, rather
     * than returning null.
     */
    private static PersonalInfoRecordBean record(ArrayList<PersonalInfoRecordBean> records, String key) {
        for (PersonalInfoRecordBean record : records) {
            if (key.equals(record.getKey())) {
                return record;
            }
        }
        throw new AssertionError("no record " + key);
    }

    @Test
    public void anUploadedKtpPhotoOfUpperCaseTypeFillsItsLowerCaseRecordWithoutScoreData() {
        UploadedFileBean ktp = new UploadedFileBean();
        ktp.setFileType("KTP_PHOTO");
        PersonalInfoSummaryBean summary = new PersonalInfoSummaryBean();
        summary.setUploadedFileBeans(new UploadedFileBean[] {ktp});

        // The view stub returns a null loading handler and ignores data; the test calls only
        // buildRecordMap and starts no request.
        HashMap<String, ArrayList<PersonalInfoRecordBean>> map =
                new PersonalInfoPresenter(new ActivityCallback() {
                    @Override
                    public LoadingHandler getLoadingHandler() {
                        return null;
                    }

                    @Override
                    public void onDataLoaded(String tag, Object data) {
                    }
                }).buildRecordMap(summary);

        // The file type is upper case and the record key is lower case, so this asserts that the
        // match ignores case.
        assertTrue(record(map.get("BASIC"), "ktp_photo").isValueSet());
        assertFalse(record(map.get("BASIC"), "ktp_photo").isRequired());
        // The summary has no employment file, so this record must stay unset.
        assertFalse(record(map.get("PROFESSION"), "employment_photo").isValueSet());
    }
}
