/*
 * Reaches into the framework Activity class by reflection, reads its private mFragments object and
 * invokes that object's noteStateNotSaved method. Any failure along the way is logged and
 * swallowed.
 */
package com.cyroro.im.util;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static void noteFragmentStateNotSaved(FragmentActivity fragmentActivity) {
        if (Build.VERSION.SDK_INT >= 11) { // honeycomb
            try {
                Method noteStateNotSavedMethod;
                Object fragmentMgr;
                String FRAG_TAG = "DLOutState";

                Class cls = fragmentActivity.getClass();
                do {
                    // Starts from the superclass and climbs until a class named exactly Activity;
                    // if none is found, cls becomes null and the resulting exception is caught
                    // below.
                    cls = cls.getSuperclass();
                } while (!"Activity".equals(cls.getSimpleName()));
                Field fragmentMgrField = cls.getDeclaredField("mFragments");
                fragmentMgrField.setAccessible(true);

                fragmentMgr = fragmentMgrField.get(fragmentActivity);
                cls = fragmentMgr.getClass();

                // getDeclaredMethod finds only methods declared on the object's own class, not
                // inherited ones.
                noteStateNotSavedMethod = cls.getDeclaredMethod("noteStateNotSaved", new Class[] {});
                noteStateNotSavedMethod.invoke(fragmentMgr, new Object[] {});
                Log.d(FRAG_TAG, "Successful call for noteStateNotSaved!!!");
            } catch (Exception ex) {
                Log.e("DLOutState", "Exception on worka FM.noteStateNotSaved", ex);
            }
        }
    }

}
