package com.dorvetec.test.fragment;

import android.content.Context;

import com.dorvetec.test.util.RefreshTemplatesEvent;
import com.dorvetec.test.util.Templates;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * HomeActivity's "My Template" page: the templates already extracted. While started it also
 * reloads on RefreshTemplatesEvent, which the templates tab posts.
 */
public class TemplatesFragment extends TemplateListFragment {

    @Override
    protected List<String> loadTemplates(Context context) {
        return Templates.extracted();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onRefreshTemplates(RefreshTemplatesEvent event) {
        reload();
    }
}
