/*
 * Inflates every view-binding class, whose names come from the source files in the databinding
 * folder. The folder is resolved against the working directory, and the names are sorted so
 * classes load in a fixed order. A binding whose inflate throws, or that returns no root view,
 * fails the test with its source name.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BindingsTest extends AppTest {

    /** Each binding class inflates its layout and finds every view it holds, of its type. */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // Inflating through a wrapper with the app theme gives the layouts the theme attributes
        // they refer to.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String[] sources = new File("src/main/java/com/ixdadex/busapp/databinding").list();
        Arrays.sort(sources);
        for (String source : sources) {
            // Each file name without .java is the class name; the static inflate is called
            // reflectively with a null parent and no attach.
            Class<?> bindingClass = Class.forName("com.ixdadex.busapp.databinding." + source.replace(".java", ""));
            ViewBinding binding = (ViewBinding) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            assertNotNull(source, binding.getRoot());
        }
    }
}
