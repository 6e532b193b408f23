package com.dorvetec.test.fragment;

import android.content.Context;

import com.dorvetec.test.util.Templates;

import java.util.List;

/** HomeActivity's home page: every template of the templates folder. */
public class HomeFragment extends TemplateListFragment {

    @Override
    protected List<String> loadTemplates(Context context) {
        return Templates.all();
    }
}
