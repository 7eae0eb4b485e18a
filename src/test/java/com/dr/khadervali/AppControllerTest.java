/*
 * Checks that SetProducts turns the three-entry LIST JSON into Products, taking name, movie_name
 * and url from the keys of the same names, and that a null argument keeps the list already held.
 */
package com.dr.khadervali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dr.khadervali.App.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void setProductsParsesTheListAndNullKeepsIt() {
        AppController app = AppController.getInstance();
        List<Product> products = app.SetProducts(StartActivityTest.LIST);
        assertEquals(3, products.size());
        assertEquals("Song B", products.get(1).getName());
        assertEquals("Movie B", products.get(1).getMovie_name());
        assertEquals("vidB", products.get(1).getUrl());
        // Null returns the very list parsed before, not null or an empty one, and GetProducts
        // returns that same list.
        assertSame(products, app.SetProducts(null));
        assertSame(products, app.GetProducts());
    }
}
