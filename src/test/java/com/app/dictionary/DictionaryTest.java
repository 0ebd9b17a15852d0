/*
 * Checks the option dictionaries and the gender mapper against the app's string resources, which
 * Robolectric supplies. Each fill method appends coded options to an OptionList, whose keys and
 * labels the test reads back by index. Each getNameRes lookup turns a code into a string resource
 * id.
 */
package com.app.dictionary;

import static org.junit.Assert.assertEquals;

import com.market.money.kredit.duit.program.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.common.core.options.OptionList;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    @Test
    public void fillsOptionsInOrderAndMapsCodesToLabels() {
        OptionList salaries = new OptionList();
        SalaryDictionary.fillSalaryOptions(salaries);
        // There are four salary options, so index 3 is the last one, and its label is the resolved
        // string text rather than the code.
        assertEquals(4, salaries.size());
        assertEquals("BELOW_2M", salaries.getKey(0));
        assertEquals("OVER_8M", salaries.getKey(3));
        assertEquals("Over 8 million", salaries.getLabel(3));

        OptionList educations = new OptionList();
        EducationDictionary.fillEducationOptions(educations);
        assertEquals("DIPLOMA_I", educations.getKey(0));
        // Checking the first and last keys pins where the education fill starts and ends without
        // listing every option.
        assertEquals("S3", educations.getKey(educations.size() - 1));

        OptionList jobs = new OptionList();
        JobDictionary.fillJobOptions(jobs);
        assertEquals(38, jobs.size());

        assertEquals(R.string.common_salary_over_8m, SalaryDictionary.getNameRes("OVER_8M"));
        assertEquals(R.string.common_education_s1, EducationDictionary.getNameRes("S1"));
        assertEquals(R.string.personal_info_job_research, JobDictionary.getNameRes("RESEARCHER"));
        assertEquals(R.string.e3, GenderMapper.getNameRes("FEMALE"));
        // Unknown codes and a null code give 0 instead of throwing, so callers can test for 0 to
        // detect a missing label.
        assertEquals(0, SalaryDictionary.getNameRes("UNKNOWN"));
        assertEquals(0, EducationDictionary.getNameRes(null));
        assertEquals(0, JobDictionary.getNameRes("UNKNOWN"));
        assertEquals(0, GenderMapper.getNameRes("UNKNOWN"));
    }
}
