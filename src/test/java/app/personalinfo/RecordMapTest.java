package app.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.bean.PersonalInfoBean;
import com.app.bean.PersonalInfoRecordBean;
import com.app.bean.PersonalInfoScoreBean;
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

    private static PersonalInfoRecordBean record(ArrayList<PersonalInfoRecordBean> records, String key) {
        for (PersonalInfoRecordBean record : records) {
            if (key.equals(record.getKey())) {
                return record;
            }
        }
        throw new AssertionError("no record " + key);
    }

    @Test
    public void marksFilledAndRequiredRecordsFromTheSummary() {
        PersonalInfoBean info = new PersonalInfoBean();
        info.setCredentialNo("3201234567890001");
        UploadedFileBean ktp = new UploadedFileBean();
        ktp.setFileType("KTP_PHOTO");
        PersonalInfoScoreBean score = new PersonalInfoScoreBean();
        score.setMissedInfo(new String[] {"FULL_NAME", "PARENT_CONTACT"});
        PersonalInfoSummaryBean summary = new PersonalInfoSummaryBean();
        summary.setPersonalInfoBean(info);
        summary.setUploadedFileBeans(new UploadedFileBean[] {ktp});
        summary.setPersonalInfoScoreBean(score);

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

        assertEquals(4, map.size());
        ArrayList<PersonalInfoRecordBean> basic = map.get("BASIC");
        assertTrue(record(basic, "credential_no").isValueSet());
        assertTrue(record(basic, "ktp_photo").isValueSet());
        assertFalse(record(basic, "full_name").isValueSet());
        assertTrue(record(basic, "full_name").isRequired());
        assertFalse(record(basic, "credential_no").isRequired());
        PersonalInfoRecordBean parent = record(map.get("CONTACT"), "parent_contact");
        assertFalse(parent.isValueSet());
        assertTrue(parent.isRequired());
        assertFalse(record(map.get("PROFESSION"), "employment_photo").isValueSet());
    }
}
