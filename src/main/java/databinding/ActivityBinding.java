/*
 * Holds final references to the main screen's views, all set once by the constructor. Some views
 * are stored under a second name, and an alias field holds the very same object as its source
 * field, so a write through either name changes what the other shows. For example, text set on
 * titleView appears in countdownText, since both hold refreshCountdown. The constructor takes
 * thirty-three views by position only, and many neighbouring parameters share a type, so swapping
 * two TextView arguments still compiles but binds the wrong view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * The view binding of layout activity_main, filled by MainActivity.onCreate. The second block of
 * fields gives the same views under the names the watchers and the Kotlin tasks use.
 */
public final class ActivityBinding {
    /**
     * The top-level layout that holds all the other views.
     */
    public final LinearLayout root;
    public final MaterialButton buttonOpenAbout;
    public final TextView summaryDetail;
    public final TextView summaryTitle;
    public final TextView summaryNote;
    public final MaterialButton buttonOpenWebsite;
    public final TextView statusBadge;
    public final TextView statusExtra;
    public final TextView statusTitle;
    public final TextView textDate;
    public final TextView textTime;
    public final TextView statusDetail;
    public final MaterialButton buttonOpenWeatherWarnings;
    public final TextView statusNote;
    public final TextView statusSubtitle;
    public final LinearLayout emergencyContainer;
    public final TextView emergencyTitle;
    /**
     * PostedViewTask of kind 4 measures a section's offset against this view and then
     * smooth-scrolls it to that offset.
     */
    public final ScrollView scrollView;
    /**
     * This is the same object as areaSearchInput below, so the search field's text, adapter and
     * dropdown are shared by both names.
     */
    public final MaterialAutoCompleteTextView searchInput;
    public final LinearLayout searchResults;
    public final MaterialButton buttonOpenFacebook;
    public final LinearProgressIndicator loadingIndicator;
    public final MaterialButton buttonRefresh;
    public final LinearLayout addressResults;
    public final TextView addressResultsTitle;
    public final MaterialButton buttonSaveAddresses;
    public final MaterialButton buttonAreaSearch;
    public final TextView refreshCountdown;
    public final TextView refreshStatusText;
    public final TextView loadingMessage;
    public final MaterialButton buttonTestNotification;
    public final TextView outagesTitle;
    /**
     * This is the only field typed as a bare View, so any kind of view can be passed here.
     */
    public final View addressesAnchor;

    /**
     * Each alias below receives a constructor parameter that is also stored above, so this block
     * creates no new views and adds no state of its own.
     */
    public final MaterialAutoCompleteTextView areaSearchInput;
    public final LinearLayout resultsContainer;
    public final LinearLayout dayCardsContainer;
    public final TextView countdownText;
    public final TextView statusText;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView locationView;
    public final TextView summaryView;
    public final TextView airQualityView;
    public final TextView noteView;
    public final TextView detailsView;
    public final TextView sourceView;
    public final TextView subtitleView;
    public final TextView addressView;
    public final TextView footerView;

    /**
     * Arguments are matched by position, so this order has to agree exactly with the call in
     * MainActivity.onCreate; a mismatch between two views of the same type is not caught when
     * compiling.
     */
    public ActivityBinding(LinearLayout root, MaterialButton buttonOpenAbout, TextView summaryDetail,
            TextView summaryTitle, TextView summaryNote, MaterialButton buttonOpenWebsite, TextView statusBadge,
            TextView statusExtra, TextView statusTitle, TextView textDate, TextView textTime, TextView statusDetail,
            MaterialButton buttonOpenWeatherWarnings, TextView statusNote, TextView statusSubtitle,
            LinearLayout emergencyContainer, TextView emergencyTitle, ScrollView scrollView,
            MaterialAutoCompleteTextView searchInput, LinearLayout searchResults, MaterialButton buttonOpenFacebook,
            LinearProgressIndicator loadingIndicator, MaterialButton buttonRefresh, LinearLayout addressResults,
            TextView addressResultsTitle, MaterialButton buttonSaveAddresses, MaterialButton buttonAreaSearch,
            TextView refreshCountdown, TextView refreshStatusText, TextView loadingMessage,
            MaterialButton buttonTestNotification, TextView outagesTitle, View addressesAnchor) {
        this.root = root;
        this.buttonOpenAbout = buttonOpenAbout;
        this.summaryDetail = summaryDetail;
        this.summaryTitle = summaryTitle;
        this.summaryNote = summaryNote;
        this.buttonOpenWebsite = buttonOpenWebsite;
        this.statusBadge = statusBadge;
        this.statusExtra = statusExtra;
        this.statusTitle = statusTitle;
        this.textDate = textDate;
        this.textTime = textTime;
        this.statusDetail = statusDetail;
        this.buttonOpenWeatherWarnings = buttonOpenWeatherWarnings;
        this.statusNote = statusNote;
        this.statusSubtitle = statusSubtitle;
        this.emergencyContainer = emergencyContainer;
        this.emergencyTitle = emergencyTitle;
        this.scrollView = scrollView;
        this.searchInput = searchInput;
        this.searchResults = searchResults;
        this.buttonOpenFacebook = buttonOpenFacebook;
        this.loadingIndicator = loadingIndicator;
        this.buttonRefresh = buttonRefresh;
        this.addressResults = addressResults;
        this.addressResultsTitle = addressResultsTitle;
        this.buttonSaveAddresses = buttonSaveAddresses;
        this.buttonAreaSearch = buttonAreaSearch;
        this.refreshCountdown = refreshCountdown;
        this.refreshStatusText = refreshStatusText;
        this.loadingMessage = loadingMessage;
        this.buttonTestNotification = buttonTestNotification;
        this.outagesTitle = outagesTitle;
        this.addressesAnchor = addressesAnchor;
        // The area search field and its results; the address results hold the day cards.
        this.areaSearchInput = searchInput;
        this.resultsContainer = searchResults;
        this.dayCardsContainer = addressResults;
        // The refresh row: the countdown (also the startup title) and its status line.
        this.countdownText = refreshCountdown;
        this.titleView = refreshCountdown;
        this.statusText = refreshStatusText;
        // timeView and statusText share refreshStatusText, so text set through one replaces text
        // set through the other.
        this.timeView = refreshStatusText;
        // The weather and air-quality panel, in the order showLoadingState resets it.
        this.locationView = statusTitle;
        this.summaryView = statusSubtitle;
        this.airQualityView = statusBadge;
        this.noteView = statusExtra;
        this.detailsView = statusDetail;
        this.sourceView = statusNote;
        // These last three aliases point at the summary views rather than the status views, so the
        // panel spans both groups of views.
        this.subtitleView = summaryTitle;
        this.addressView = summaryDetail;
        this.footerView = summaryNote;
    }
}
