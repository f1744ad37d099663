package com.sankuai.movie.address;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddressEditActivityTest {

    @Test
    public void startsFromTheAddressTheOrderPagePasses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class)
                .putExtra("address", "{\"name\":\"Li Ming\",\"phone\":\"13800000000\",\"address\":\"1 Harbour Road\",\"zipcode\":\"100000\"}");
        AddressEditActivity activity = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();

        assertEquals("Li Ming", activity.nameInput.getText().toString());
        assertEquals("13800000000", activity.phoneInput.getText().toString());
        assertEquals("1 Harbour Road", activity.addressInput.getText().toString());
        assertEquals("100000", activity.zipcodeInput.getText().toString());
    }
}
