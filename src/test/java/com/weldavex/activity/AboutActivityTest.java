/*
 * Opens the about screen twice with a different name extra and checks that the extra selects both
 * the title and the body text.
 */
package com.weldavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * setup runs the whole create-start-resume cycle, so the title and content views read by the
     * test are already bound and filled.
     */
    private static AboutActivity_ open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity_.class);
        intent.putExtra("name", name);
        return Robolectric.buildActivity(AboutActivity_.class, intent).setup().get();
    }

    @Test
    public void showsHelpAndAbout() {
        AboutActivity_ help = open("help");
        // The title must match exactly, while the body is only checked to contain a phrase, so
        // other edits to the text do not fail the test.
        assertEquals("帮助", help.titleView.getText().toString());
        assertTrue(help.contentView.getText().toString().contains("使用帮助"));

        AboutActivity_ about = open("about");
        assertEquals("关于", about.titleView.getText().toString());
        assertTrue(about.contentView.getText().toString().contains("每天十点"));
    }
}
