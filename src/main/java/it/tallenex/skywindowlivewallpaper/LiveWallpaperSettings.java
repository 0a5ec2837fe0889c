/*
 * Settings screen for the wallpaper, built from the prefs XML. Clicking the about preference opens
 * a dialog whose TextSwitcher fades through a short list of lines. A Handler drives that cycle:
 * each message shows the line at mCounter, moves the counter on and queues the next message while
 * the dialog stays open. onDestroy clears any pending message.
 */
package it.tallenex.skywindowlivewallpaper;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class LiveWallpaperSettings extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    private TextSwitcher	mSwitcher;
    /**
     * Index into _textList of the next line to show; it lives on the activity, so reopening the
     * dialog resumes where the cycle stopped.
     */
    private int				mCounter	= 0;
    private Handler			mHandler	= null;
    private List<String>	_textList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefs);

        Preference pref_about = findPreference("pref_about");
        pref_about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference) {
                showInfo();
                // Returning false reports the click as not handled, so default preference handling
                // still runs.
                return false;
            }
        });
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // When set as a listener, returning false tells the framework not to store the new value.
        return false;
    }


    @Override
    protected void onDestroy() {
        // Drops the pending message so the handler does not run after the activity is gone.
        if (mHandler != null)
            mHandler.removeMessages(1);
        super.onDestroy();
    }

    private void updateAbout()
    {
        mSwitcher.setText(_textList.get(mCounter));
    }

    private void showInfo() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.about);
        dialog.setTitle(R.string.menu_info);

        // setFactory calls this to build the TextViews that the switcher alternates between.
        ViewSwitcher.ViewFactory vf = new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView t = new TextView(LiveWallpaperSettings.this);
                t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                t.setTextSize(18);

                return t;
            }
        };

        mSwitcher = dialog.findViewById(R.id.about_textswitcher);
        mSwitcher.setFactory(vf);
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        mSwitcher.setInAnimation(in);
        mSwitcher.setOutAnimation(out);

        // A new list is built on each open, replacing the one updateAbout reads.
        _textList = new ArrayList<String>();
        _textList.add(getResources().getString(R.string.app_name));
        _textList.add("by Brightleaf");
        _textList.add("hello@brightleaf.example");

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    updateAbout();
                    // With three lines the counter goes 0, 1, 2 and then back to 0.
                    if (mCounter+1<_textList.size()) {
                        mCounter++;
                    } else {
                        mCounter = 0;
                    }
                    // The check keeps only one message pending, so repeated calls do not speed up
                    // the cycle; once the dialog is closed, no next message is sent.
                    if (!mHandler.hasMessages(1) && dialog.isShowing()) {
                        mHandler.sendEmptyMessageDelayed(1, 6000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A delay of 1 ms makes the first line appear almost as soon as the dialog shows.
        if (!mHandler.hasMessages(1))
            mHandler.sendEmptyMessageDelayed(1, 1);

        dialog.show();
    }

}
