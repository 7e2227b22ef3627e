/*
 * Shows the languages stored by GreenDaoManager in a list, with the stored language marked, and
 * switches the app to the one the user taps. A tap on an unmarked entry stores its code, reloads
 * the translations, updates the locale, marks the list again and posts event 67 on the default
 * EventBus. The adapter shows the same list object the fragment marks, so changing the flags and
 * calling notifyDataSetChanged is what updates the screen.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.EventMessage;
import com.galvilio.onfit.app.base.SurperFragment;
import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.app.utils.ViewHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.LanguageInfo;
import com.galvilio.onfit.mvp.ui.adapter.LanguageListAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The app language: lists the languages of the server's translation pack (GreenDaoManager's
 * language list) with the current one marked. Choosing another stores it, loads its translations,
 * switches the locale and posts event 67, on which the home screen rebuilds its texts.
 */
public class LanguageFragment extends SurperFragment {

    private View root;
    private List<LanguageInfo> languages;
    private LanguageListAdapter adapter;

    public static LanguageFragment newInstance() {
        Bundle args = new Bundle();
        LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The root view is kept because initData looks up every view through it.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_language, container, false);
        return root;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int themeColor = getResources().getColor(MKHelper.getThemeColorRes());
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(themeColor);
        TextView toolbarTitle = root.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(ViewHelper.getStringOrDefault("language", getContext(), R.string.language));
        root.findViewById(R.id.back).setOnClickListener(v -> pop());

        // Marked before the adapter is built, so the first draw already shows the current choice.
        languages = GreenDaoManager.getInstance().getLanguages();
        markChosen(MKHelper.getLanguage());
        adapter = new LanguageListAdapter(languages);
        adapter.setStatusColor(themeColor);
        RecyclerView list = root.findViewById(R.id.rcy_language_setting);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((listAdapter, view, position) -> choose(position));
    }

    /**
     * Clears every other entry; an entry with a null code is never marked, and a code that matches
     * nothing leaves no entry marked, for example a stored "de" against a list of "en" and "fr".
     */
    private void markChosen(String code) {
        for (LanguageInfo info : languages) {
            info.setChoose(info.getCode() != null && info.getCode().equals(code));
        }
    }

    private void choose(int position) {
        // Ignores positions outside the list, such as -1.
        if (position < 0 || position >= languages.size()) {
            return;
        }
        LanguageInfo info = languages.get(position);
        // Choosing the current language changes nothing.
        if (info.isChoose()) {
            return;
        }
        // The new code is stored first, then the translations and the locale follow, and the list
        // is marked again only after these steps.
        MKHelper.setLanguage(info.getCode());
        GreenDaoManager.loadTranslationMap();
        updateLocale();
        markChosen(info.getCode());
        adapter.notifyDataSetChanged();
        // Posted last, once the language, translations and list are all updated; -1 goes as the
        // event's second value.
        EventBus.getDefault().post(new EventMessage(67, -1L));
    }

    /**
     * The remaining hooks are empty: everything is set up in initView and initData.
     */
    @Override
    protected void setupData() {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
