/*
 * Search results screen: the query from the intent becomes the title, and on every resume
 * Templates.search fills a TemplateAdapter, with an empty message shown when nothing matches.
 */
package com.dorvetec.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetec.test.GWESJTRY.TemplateAdapter;
import com.dorvetec.test.util.AppConstants;
import com.dorvetec.test.util.Templates;
import com.lyrical.videostatusmaker.photovideomaker.R;

import java.util.List;

/**
 * The templates whose name contains the query that HomeActivity's search box hands in under
 * AppConstants.EXTRA_SEARCH_QUERY, ignoring case.
 */
public class SearchActivity extends BaseActivity {

    private String query;
    private TemplateAdapter adapter;
    private TextView txtEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Read once here and reused on every resume; a missing extra leaves it null.
        query = getIntent().getStringExtra(AppConstants.EXTRA_SEARCH_QUERY);
        TextView txtTitle = findViewById(R.id.txt_title);
        txtTitle.setText(query);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the results and returns to the screen that started the search.
                finish();
            }
        });
        txtEmpty = findViewById(R.id.txt_empty);
        RecyclerView rvSearch = findViewById(R.id.rv_search);
        // The adapter is created once; onResume only replaces its list.
        adapter = new TemplateAdapter(this);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
    }

    /** Loads here so a template extracted meanwhile shows its thumbnail on return. */
    @Override
    protected void onResume() {
        super.onResume();
        List<String> names = Templates.search(query);
        adapter.setTemplates(names);
        // Shows the empty message when no template matches and hides it otherwise; the list itself
        // stays visible.
        txtEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
