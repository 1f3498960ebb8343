/*
 * Checks the compiled resource table through the Robolectric application's Resources. R.layout is
 * walked by reflection and each layout is inflated with a factory that replaces only unloadable
 * view classes. Numeric ids are checked through the type and entry names the table gives them.
 * String values are run through the same operations the code applies to them.
 */
package com.ixdevia.iwan2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

/**
 * The resource table the app is built with: every layout inflates, the ids the code writes as
 * numbers name the resources it means, and the values the code tests by content hold.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /** Inflates each layout; a view class that isn't written yet stands in as a plain View. */
    @Test
    public void everyLayoutInflates() throws Exception {
        // Uses a clone, so the factory installed below stays out of the inflater other code gets
        // from this context.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return onCreateView(name, c, attrs);
            }

            public View onCreateView(String name, Context c, AttributeSet attrs) {
                // Tags without a dot are framework widgets that the inflater resolves itself;
                // returning null leaves them to normal inflation.
                if (name.indexOf('.') < 0) return null;
                try {
                    // A class that loads also returns null, so real custom views are built and
                    // exercised. Only a name with no class on the classpath becomes a plain View
                    // with the same attributes.
                    Class.forName(name);
                    return null;
                } catch (ClassNotFoundException e) {
                    return new View(c, attrs);
                }
            }
        });
        for (Field f : R.layout.class.getFields()) {
            FrameLayout parent = new FrameLayout(context);
            // Each layout goes into a fresh FrameLayout, so the child count shows that this
            // layout's root arrived. A failure message names the field.
            inflater.inflate(f.getInt(null), parent, true);
            assertTrue(f.getName(), parent.getChildCount() > 0);
        }
    }

    @Test
    public void numericIdsNameTheirResources() {
        // Each entry is a decimal id and the type/name it must resolve to, separated by one space.
        // The last entry takes its id from the dfu library's R class instead of a literal.
        String[] expected = {
            "2131624176 id/layout_content", "2131624304 id/music_icon",
            "2130837753 drawable/msg_bg", "2130837820 drawable/sport_empty_vertical",
            "2131296612 style/PopupAnimation", "2131492939 color/notification_dialog_title",
            "2130903072 layout/appmsgmanager_fragment", "2130903073 layout/appmsgmanager_item_view",
            "2130903183 layout/tips1", "2130903190 layout/weixinband_fragment",
            "2131165410 string/RemaindNotificationAlert", "2131165442 string/SleepScoreLabel",
            "2131165502 string/WeChatBuildQRcodeFail", "2131165503 string/WeChatBuildQRcodeSuccess",
            "2131165505 string/a01", "2131165508 string/a04", "2131165769 string/summary_sleep_level_1",
            "2131165771 string/summary_sleep_level_3", "2131165786 string/tips_6",
            "2131165793 string/tips_9_1",
            // constants compiled in from the library R classes
            "2130903171 layout/template_activity", "2131165653 string/download_failure",
            "2130837634 drawable/download_icon", "2130772190 attr/resNecessary",
            "2130837906 drawable/wheel_val",
            "" + com.ixdevia.fitband.dfu.R.string.dfu_transfer + " string/dfu_transfer",
        };
        for (String e : expected) {
            String[] idAndName = e.split(" ");
            int id = Integer.parseInt(idAndName[0]);
            // getResourceTypeName and getResourceEntryName throw Resources.NotFoundException for
            // an id missing from the table, so a missing resource fails here rather than at the
            // comparison.
            assertEquals(idAndName[1], res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
    }

    @Test
    public void valuesTheCodeTestsHold() {
        // device_type must be a substring of "1 2 3", such as "1" or "3".
        assertTrue("1 2 3".contains(res.getString(R.string.device_type)));
        assertTrue(res.getString(R.string.help_tip_text).indexOf('*') >= 0);
        assertEquals(res.getString(R.string.report_card_cm), res.getString(R.string.cm));
        assertEquals(res.getString(R.string.report_card_kg), res.getString(R.string.jin));
        // date-pattern parts: a letter would throw or print a date field
        for (int id : new int[] {R.string.seven, R.string.sleep_year, R.string.year_unit}) {
            // Each string follows yyyy in the pattern and formats 1 January 2000, since Date's
            // year counts from 1900 and 100 is 2000. Removing the string again must leave exactly
            // "2000".
            assertEquals("2000", new SimpleDateFormat("yyyy" + res.getString(id)).format(new java.util.Date(100, 0, 1))
                    .replace(res.getString(id), ""));
        }
        assertEquals(4, res.getStringArray(R.array.long_sit_interval).length);
        // Entry 1 of reportArray must hold a resource id that loads as a drawable. getResourceId
        // gives 0 for a missing entry, and looking up 0 throws.
        assertNotNull(res.getDrawable(res.obtainTypedArray(R.array.reportArray).getResourceId(1, 0)));
    }
}
