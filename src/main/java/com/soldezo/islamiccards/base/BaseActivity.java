package com.soldezo.islamiccards.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.soldezo.islamiccards.App;

/**
 * Template for activities. Subclasses give the layout through getView and set up in onViewReady,
 * where ButterKnife fields are bound. Bound fields are still null in onStartOfOnCreate and
 * getExtras.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Can be overridden by subclasses to do any action before anything initiates
        onStartOfOnCreate();
        // Set content view depending on subclass
        setContentView(getView());
        // fetch any data from intent extras
        getExtras();
        // initiate views
        ButterKnife.bind(this);
        // To be overridden by subclasses to do any action when content view is ready
        onViewReady();
    }

    public abstract void onViewReady();

    /**
     * layout id of the content view
     */
    public abstract int getView();

    /**
     * to be overridden by subclasses to retrieve any passed data into the activity
     */
    public void getExtras() {

    }
    /**
     * reference of the application
     */

    public App getApp() {
        // Throws ClassCastException if the application object is not an App.
        return (App) getApplication();
    }

    /**
     * to be overridden by subclasses to add some functionalities
     */
    public void onEmptyViewClicked(View view) {
    }
    /**
     * to be overridden by subclasses to do any action before anything initiates during onCreate
     */
    public void onStartOfOnCreate() {

    }

}
