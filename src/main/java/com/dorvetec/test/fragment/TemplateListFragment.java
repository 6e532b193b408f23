/*
 * Base for the home pages: it builds a list with a TemplateAdapter and asks the subclass for names
 * in reload(). Reload runs on every resume and on any change to Templates' preferences while the
 * fragment is between onStart and onStop. An empty result shows the empty message.
 */
package com.dorvetec.test.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetec.test.GWESJTRY.TemplateAdapter;
import com.dorvetec.test.util.Templates;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.util.List;

/**
 * A page of HomeActivity listing templates; the subclasses say which. It reloads when resumed and
 * whenever a favourite changes while it is started, so every page shows the current favourites.
 */
public abstract class TemplateListFragment extends Fragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private TemplateAdapter adapter;
    private TextView txtEmpty;

    /** The names of the templates this page lists. */
    protected abstract List<String> loadTemplates(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_templates, container, false);
        RecyclerView rvTemplates = view.findViewById(R.id.rv_templates);
        txtEmpty = view.findViewById(R.id.txt_empty);
        adapter = new TemplateAdapter(getContext());
        rvTemplates.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTemplates.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the fragment listens only while started;
        // a change to any key reloads, not only a favourite.
        Templates.preferences(requireContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes changes made on other screens show on return.
        reload();
    }

    @Override
    public void onStop() {
        super.onStop();
        Templates.preferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        reload();
    }

    protected void reload() {
        // requireContext throws if the fragment is detached, so reload may run only while
        // attached; both callers run between onStart and onStop.
        List<String> names = loadTemplates(requireContext());
        adapter.setTemplates(names);
        txtEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
