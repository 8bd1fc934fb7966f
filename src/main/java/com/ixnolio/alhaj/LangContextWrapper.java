package com.ixnolio.alhaj;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import java.util.Locale;

/**
 * Context wrapper that applies the language saved under "lang" in the default preferences. The
 * default is "ar".
 */
public class LangContextWrapper extends ContextWrapper{

    LayoutInflater mInflater;

    public LangContextWrapper(Context base) {
        super(base);
    }

    public static LangContextWrapper wrap(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = prefs.getString("lang", "ar");
        Configuration config = new Configuration(context.getResources().getConfiguration());
        Locale sysLocale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.getLocales().get(0);
            sysLocale = null;
        } else {
            sysLocale = config.locale;
        }

        // An empty language keeps the configuration as it is. Locale.setDefault changes the
        // process-wide default, so later NumberFormat output follows the chosen language.
        if(!language.equals("") && (sysLocale == null || !sysLocale.getLanguage().equals(language))) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            config.setLocale(locale);

        }

        Context context2 = context.createConfigurationContext(config);
        return new LangContextWrapper(context2);

    }



    @Override
    public Object getSystemService(String name) {

        // Gives a LayoutInflater cloned into this wrapper, so inflated views use the localized
        // resources. It is created once and reused.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return mInflater;
        }
        return getBaseContext().getSystemService(name);
    }
}
