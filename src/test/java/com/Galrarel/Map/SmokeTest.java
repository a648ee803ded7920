package com.Galrarel.Map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void name() {
        assertEquals("Weather Map", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
