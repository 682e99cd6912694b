package com.mivonex.hemophilia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.mivonex.hemophilia.R;
import com.mivonex.hemophilia.databinding.ActivityBaseNavigationBinding;
import com.mivonex.hemophilia.domain.alarms.AppAlarmManager;
import com.mivonex.hemophilia.feed.viewmodel.NotificationIconViewModel;
import com.mivonex.hemophilia.model.AccountManager;
import com.mivonex.hemophilia.model.greendao.Account;
import com.mivonex.hemophilia.newversion.data.worker.IMyWorkManager;
import com.mivonex.hemophilia.newversion.ui.OnClickSendPdfListener;
import com.mivonex.hemophilia.newversion.ui.viewmodel.SendPDFViewModel;
import com.mivonex.hemophilia.ui.accounts.AccountsSelectorMenuFragment;
import com.mivonex.hemophilia.ui.calendar.CalendarActivity;
import com.mivonex.hemophilia.ui.calendar.SearchCalendarActivity;
import com.mivonex.hemophilia.ui.common.sendpdf.SendPDFDialog;
import com.mivonex.hemophilia.ui.menu.SideMenuFragment;
import com.mivonex.hemophilia.ui.notifications.NotificationsActivity;
import com.mivonex.hemophilia.utils.AccountUtils;
import com.mivonex.hemophilia.utils.GoogleAnalyticsUtils;
import com.mivonex.hemophilia.utils.IPreferencesManager;
import com.mivonex.hemophilia.utils.NetworkSystem;
import com.mivonex.hemophilia.utils.Strings;
import com.mivonex.hemophilia.utils.ToastUtils;
import com.mivonex.hemophilia.utils.ViewUtils;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Base for screens with the toolbar and side drawer. Injected fields are usable only after
 * super.onCreate, and receivers are registered in onResume and removed in onPause.
 */
abstract public class BaseNavigationActivity extends Hilt_BaseNavigationActivity  {

    public static final int MAIN_CONTENT_FRAME_ID = R.id.main_content_frame;

    @Inject
    protected IPreferencesManager preferencesManager;
    protected Boolean showUpButton = Boolean.FALSE;

    protected boolean mIsMultiAccount = false;

    /**
     * Handler for delayed operations.
     */
    protected Handler mHandler;

    private Snackbar mUndoSnackbar;

    /**
     * Pending callback that clears the sync animation.
     */
    private final Runnable mSyncFinishedRunnable = this::synchronizationOperationFinished;

    /**
     * Id del recurso para el caso cuando tenemos el icono del menu
     */
    protected int idIconMenuBurguer = R.drawable.ic_menu;

    @Inject
    protected NetworkSystem networkSystem;

    @Inject
    protected IMyWorkManager myWorkManager;

    @Inject
    protected AppAlarmManager alarmManager;

    private DrawerLayout mDrawerLayout;

    /**
     * Saves the last know new-notifications status.
     */
    private NotificationIconViewModel.NewNotificationsStatus lastNotificationStatus;

    private Menu mOptionsMenu;

    private static final String PDF_REPORT_TAG = "pdfReportTag";

    private SendPDFViewModel pdfViewModel;

    public static final String SIDEMENU_FRAGMENT_TAG = "sidemenu_fragment_tag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // preferencesManager and the other injected fields must not be used before this call
        // returns.
        super.onCreate(savedInstanceState);

        // The content view must be set first, because the drawer and toolbar setup that follow
        // look their views up by id.
        setContentViewOnCreate();
        // The layout must contain drawer_layout, since mDrawerLayout is dereferenced here and in
        // the back and home handlers without a null check.
        initDrawer();
        setupToolbar();
        // setTitleToolbar and showLogoInToolbar(false) both reset the title colour to white and
        // make the text title visible.
        setTitleToolbar(getActionBarTitle());
        showLogoInToolbar(false);
        // The handler must exist before animateSyncIcon can run, because that method uses mHandler
        // without a null check.
        mHandler = new Handler(Looper.getMainLooper());
        initViewModel();
    }

    /**
     * Sets the toolbar as action bar if there is none yet
     */
    private void setupToolbar() {
        // Only installs main_toolbar when no action bar exists yet, so a subclass or theme that
        // already provides one keeps it.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            setSupportActionBar(findViewById(R.id.main_toolbar));
            actionBar = getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }
    }

    /**
     * Inicializar ViewModels
     */
    private void initViewModel() {
        pdfViewModel = new ViewModelProvider(this).get(SendPDFViewModel.class);

        pdfViewModel.getPdfReportResult().observe(this, (Error x) -> onPDFReportResult(x));
    }


    @Override
    protected void onPause() {
        // The same receiver is registered with the platform and with LocalBroadcastManager in
        // onResume, so it is removed from both. Unregistering a receiver that is not registered is
        // absorbed by the unregisterReceiver override.
        unregisterReceiver(mSynchronizationReceiver);
        unregisterLocalReceiver(mAccountFinishedReceiver);
        unregisterLocalReceiver(mSynchronizationReceiver);

        // Drops the pending 10 s callback so it cannot fire while paused, and clears the sync
        // animation immediately.
        cancelPendingSyncFinish();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Can be null if onCreate did not get that far. Passing null removes every pending
        // callback and message.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

      // Volvemos a setear el icono correcto del menu.
        ViewUtils.setActionBarIcon(getApplicationContext(), getSupportActionBar(), idIconMenuBurguer, preferencesManager.hasNewContent());
        // Miramos si se cargan varias cuentas.
        updateMultiAccountFlag();
        // Configuramos la cuenta activa del menu
        if (mSideMenuFragment != null) {
            mSideMenuFragment.setActiveAccount(getActiveAccount());
        }
        // Registramos los receivers de sincronización
        registerSynchronizationBroadcastReceiver();
        // Receiver de finalización de sincronización
        registerAccountFinishedReceiver();
        // Only up-button screens are reconfigured here. Menu-icon screens keep the icon set just
        // above.
        if (showUpButton()) configureActionBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkActiveAccount(intent);
    }

    /**
     * Obtain username from intent and call checkAndSetActiveAccount
     *
     * @param intent
     */
    protected void checkActiveAccount(Intent intent) {

        if (null == intent) {
            return;
        }

        // The extra is optional. Without it, null is passed and checkAndSetActiveAccount returns
        // early.
        checkAndSetActiveAccount(intent.hasExtra("activity_for_username") ? intent.getStringExtra("activity_for_username") : null);
    }

    /**
     * Check if is necessary change active account. Close menu in this case.
     *
     * @param username
     */
    protected void checkAndSetActiveAccount(String username) {
        // Null, empty or already-active usernames leave the current account and drawer untouched.
        if (username == null || username.isEmpty()) {
            return;
        }
        if (username.equals(getActiveUsername())) {
            return;
        }

        // The lookup may return null. onAccountChanged then only closes the drawer.
        onAccountChanged(AccountManager.getAccountByUsername(this, username));
        hideSideMenuIfShowing(true);
    }

    protected void changeNotificationStatus(NotificationIconViewModel.NewNotificationsStatus status) {
        // Stored before the menu check so onOptionsItemSelected can use the latest status even
        // before the options menu exists.
        this.lastNotificationStatus = status;
        if (mOptionsMenu == null) {
            return;
        }

        try {
            MenuItem item = mOptionsMenu.findItem(R.id.action_notifications);

            if (item == null || status == null) {
                return;
            }

            switch (status) {
                // EMPTY disables the item. UNREAD and READ enable it, and any other value leaves
                // it unchanged. Exceptions are printed and swallowed.
                case EMPTY:
                    item.setEnabled(false);
                    break;
                case UNREAD:
                case READ:
                    item.setEnabled(true);
                    break;
                default:
                    // Nothing
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected List<String> getGrantedUsernames() {
        return AccountManager.getGrantedUsernames(this);
    }

    /**
     * Returns true if the network is available.
     *
     * @return
     */
    public boolean isNetworkAvailable() {
        return networkSystem.isNetworkAvailable();
    }

    /**
     * Animate the sync button. !Warning! You need implement animateSyncIcon in
     * your SideMenu
     */
    protected void animateSyncIcon() {
        if (null != mSideMenuFragment) {
            mSideMenuFragment.animateSyncIcon();
            // Removing first keeps a single pending callback. Repeated syncs restart the 10 s
            // window instead of stacking timers.
            mHandler.removeCallbacks(mSyncFinishedRunnable);
            // 10 * 1000 ms: the animation is cleared after 10 s even if no sync-finished broadcast
            // arrives.
            mHandler.postDelayed(mSyncFinishedRunnable, 10 * 1000);
        }
    }

    /**
     * Cancels the pending sync-finished callback and clears the sync button
     * animation.
     */
    private void cancelPendingSyncFinish() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(mSyncFinishedRunnable);
        if (null != mSideMenuFragment) {
            mSideMenuFragment.clearSyncAnimation();
        }
    }

    /**
     * Returns the click listener for the account items in the sideMenu
     *
     * @return
     */
    public AccountsSelectorMenuFragment.OnAccountSelectorMenuFragment getOnAccountSelectedListener() {
        return mOnAccountSelectedListener;
    }

    /**
     * Check if we need update variable to know if show multiaccount
     * menu section
     */
    private void updateMultiAccountFlag() {
        // Only ever sets the flag to true. Once more than one account with health data is seen, it
        // stays true for this instance.
        if(supportMultiAccount() && AccountManager.getAccountsWithHealth(this).size() > 1) {
            mIsMultiAccount = true;
        }
    }

    /**
     * Load main account if it was not loaded
     */
    protected void accountsSynchronized() {
        // reset runs before the active account and the account count below are read.
        AccountManager.reset();
        if(null != mSideMenuFragment) {
            mSideMenuFragment.setActiveAccount(getActiveAccount());
        }
        updateMultiAccountFlag();
    }

    /**
     * Add main fragment to FrameLayout.
     *
     * @param fragment
     * @param tag
     */
    protected void addFragmentToMainContent(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_content_frame, fragment, tag).commit();
    }

    /**
     * Initializes synchronization service.
     *
     * @return true if is the synchronization has been initialized
     */
    public boolean initSynchronizationService() {
        // Sólo si está logueado
        if (!isLogged()) {
            return false;
        }

        // Miramos si hay conexión de red para iniciar el servicio
        if (isNetworkAvailable()) {
            myWorkManager.scheduleWorkNow("SynchronizationWorker");
            animateSyncIcon();
            return true;
        } else {
            showInternetNoAvailableAlert();
            return false;
        }
    }

    /**
     * Check if necessary sync account data.
     * Get fresh data if this data is older than 5 minute.
     *
     * @param account
     * @param now
     * @return
     */
    private boolean isSyncDue(Account account, Calendar now) {
        // Null means the account was never synced successfully, so a sync is due.
        Long lastSyncSucessful = account.getLastSyncInMillis();
        if (lastSyncSucessful == null) {
            // If never was synced, fetch now
            return true;
        }
        // Sync if we are seeing it five minutes or more later to when it
        // was last synced
        long diff = now.getTimeInMillis() - lastSyncSucessful;
        if (diff < (300000)) {
            return false;
        }
        return true;
    }

    /**
     * Subscribes receivers for synchronization finished, invalid login and
     * new content.
     */
    private void registerSynchronizationBroadcastReceiver() {
        // One receiver instance serves both platform actions and the local new-content action.
        // onReceive therefore switches on the action.
        ContextCompat.registerReceiver(this,mSynchronizationReceiver,new IntentFilter("extra_sync_finished"),4);
        ContextCompat.registerReceiver(this,mSynchronizationReceiver,new IntentFilter("extra_invalid_login"),4);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mivonex.broadcast.notification.newcontent");
        registerLocalReceiver(mSynchronizationReceiver, intentFilter);
    }

    private final BroadcastReceiver mSynchronizationReceiver = new BroadcastReceiver() {
        public void onReceive(Context ctx, Intent intent) {
            switch (intent.getAction()) {
                case "extra_sync_finished":
                    // A missing extra counts as no errors.
                    boolean hasErrors = intent.getBooleanExtra("broadcast_has_errors", false);
                    synchronizationCompleted(hasErrors);
                    break;
                case "extra_invalid_login":
                    userNotLoggedIn();
                    break;
                case "com.mivonex.broadcast.notification.newcontent":
                    // Refreshes the toolbar icon's new-content indicator, just as onResume does.
                    ViewUtils.setActionBarIcon(getApplicationContext(), getSupportActionBar(), idIconMenuBurguer, preferencesManager.hasNewContent());
                    // Notificamos al menú lateral para que refresque el nuevo tag de nuevo contenido
                    SideMenuFragment sideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentByTag(SIDEMENU_FRAGMENT_TAG);
                    if (sideMenuFragment != null) {
                        sideMenuFragment.showNewContent();
                    }
                    break;
            }
        }
    };

    /**
     * @param error true if ocurr some error syncing
     */
    protected void synchronizationCompleted(boolean error) {

    }

    /**
     * The following methods are used from
     * {@link LocalBroadcastManager#sendBroadcast(Intent)}.
     *
     * @param receiver the broadcast receiver to be registered.
     * @param filter   selects the Intent broadcasts to be received.
     */
    protected void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * @param receiver the broadcast receiver to be unregistered.
     */
    protected void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Unregister a previously registered BroadcastReceiver. All filters that have
     * been registered for this BroadcastReceiver will be removed.
     *
     * @param receiver The BroadcastReceiver to unregister.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Unregistering a receiver that was never registered throws IllegalArgumentException. It
        // is caught so onPause can unregister without tracking registration state.
        try {
            super.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    protected CharSequence getActionBarTitle() {
        return getTitle();
    }

    /**
     * Configures the action bar icon and behaviour <br>
     * Call this inside {@link #onCreate(Bundle)} when the action bar must
     * behave differently for each screen (e.g. using and "up" icon or showing
     * the name of the screen or menu that is current).
     *
     */
    protected void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // setTitleToolbar resets the title colour to white, overriding enableToolbarBlueTheme if
        // that ran earlier.
        setTitleToolbar(getActionBarTitle());

        // Up-button screens get the back icon and disable the side menu. All others get the menu
        // icon and enable it.
        if (showUpButton()) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            disableSideMenu();
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
            enableSideMenu();
        }
    }

    /**
     * @see android.app.Activity#onCreateOptionsMenu(Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.mOptionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * @see android.app.Activity#onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home acts as back when the up button is shown, and otherwise opens the drawer.
            case android.R.id.home:
                if (showUpButton()) {
                    onBackPressed();
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            case R.id.action_notifications:
                // A null status (not yet reported) or EMPTY makes the tap do nothing, even if the
                // item is still enabled.
                if (lastNotificationStatus != null && lastNotificationStatus != NotificationIconViewModel.NewNotificationsStatus.EMPTY) {
                    startActivityClearTop(NotificationsActivity.Companion.intent(this));
                }
                break;
            case R.id.action_calendar:
                startActivityClearTop(new Intent(this, CalendarActivity.class));
                break;
            case R.id.action_send_pdf:
                sendPDFReport();
                // Handled fully here, so super is not consulted. Notification, calendar and search
                // items still fall through to super.
                return true;
            case R.id.action_calendar_search:
                startActivityClearTop(SearchCalendarActivity.Companion.intent(this));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Check if the intent belongs to the same group of the app.
     *
     * @param intent
     * @return
     */
    protected boolean isInternalIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Decided by the URI scheme alone. Null intents and intents without that scheme are not
        // internal.
        return "com.mivonex.app".equals(intent.getScheme());
    }

    /*
     * Clear Intent From Task
     *@param mIntent
     *
     */
    private void startActivityClearTop(Intent mIntent) {
        if (null != mIntent) {
            // Clear the activities above the target from the back stack.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // And start the new activity.
            startActivity(mIntent);
        }
    }

    /**
     * Some async operations are finished so we can clear the sync animation.
     */
    protected void synchronizationOperationFinished() {
        if (null != mSideMenuFragment) {
            mSideMenuFragment.clearSyncAnimation();
        }
    }

    /**
     * Cleans up the session and exits to the login screen
     */
    protected void userNotLoggedIn() {
        // Stop the animation.
        synchronizationCompleted(true);

        // Clean Up service.
        AccountUtils.cleanupOnLogoutAndExitToLogin(this);
    }

    /**
     * Hook called when the side menu should be enabled.
     */
    protected void enableSideMenu() {
    }

    /**
     * Hook called when the side menu should be disabled.
     */
    protected void disableSideMenu() {
    }

    /**
     * Shows the dialog to choose the recipient of the PDF report.
     */
    void askForRecipient() {

        // pdfViewModel is set in onCreate. Before that, no dialog is shown.
        if(null != pdfViewModel) {
            String lastRecipient = pdfViewModel.getLastRecipient(getActiveUsername());
            String lastPdf = pdfViewModel.getStringLastReport(this);
            SendPDFDialog sendPDFDialog = new SendPDFDialog(this,preferencesManager,lastRecipient, lastPdf,pdfListener);
            sendPDFDialog.show(this);
        }
    }

    /**
     * Show an alert dialog indicating that there is no Internet access
     */
    protected void showInternetNoAvailableAlert() {
        ToastUtils.showResource(this, R.string.internet_connection_not_available, ToastUtils.Style.INFO);
    }

    protected boolean isLogged() {
        return preferencesManager.isLogged();
    }

    /**
     * Obtiene la cuenta principal
     *
     * @param
     * @return
     */
    protected Account getMainAccount() {
        return AccountManager.getMainAccount(this);
    }

    protected void setContentViewOnCreate() {
        // The binding is needed later for the content frame and as the Snackbar anchor. Subclasses
        // overriding this must still set the content view before initDrawer runs.
        binding = ActivityBaseNavigationBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }

    private ActivityBaseNavigationBinding binding;

    protected void setContentLayoutFromBinding(View contentLayout) {
        // Fails if setContentViewOnCreate was overridden without assigning binding.
        binding.mainContentFramelayout.addView(contentLayout);
    }

    //region Barra herramientas

    /**
     * Configura el tema azul para la toolbar
     */
    protected void enableToolbarBlueTheme() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // Same branching as configureActionBar, but with the blue menu icon and a dark blue title.
        if (showUpButton()) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            disableSideMenu();
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_blue);
            actionBar.setDisplayHomeAsUpEnabled(true);
            enableSideMenu();
        }

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            TextView title = toolbar.findViewById(R.id.toolbar_text);
            if (title != null) {
                // A later call to setTitleToolbar or showLogoInToolbar resets this colour to
                // white.
                title.setTextColor(getColor(R.color.darkBlue));
            }
        }
    }

    /**
     * Vuelve a poner el título de la actividad en la toolbar
     */
    protected void refreshToolbarTitle() {
        TextView toolbarText = findViewById(R.id.toolbar_text);
        if (toolbarText != null) {
            toolbarText.setText(getActionBarTitle());
        }
    }

    /**
     * Establece el título que aparece en la toolbar
     *
     * @param title
     */
    public void setTitleToolbar(CharSequence title) {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
            if (toolbarText != null) {
                toolbarText.setText(title);
            }
            // The colour is reset to white whenever the toolbar exists, even if the title view is
            // missing.
            setTitleToolbarTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Establece el color del texto para el título tras la actualización de la toolbar
     * a material design
     *
     * @param color
     */
    public void setTitleToolbarTextColor(int color) {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
            if (toolbarText != null) {
                toolbarText.setTextColor(color);
            }
        }
    }

    /**
     * Muestra el logotipo de la app en la toolbar en lugar del título
     *
     * @param showLogo
     */
    public void showLogoInToolbar(Boolean showLogo) {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
            ImageView toolbarLogo = toolbar.findViewById(R.id.toolbar_logo);
            // Visibility changes only when both views exist. Otherwise only the colour reset below
            // applies.
            if (toolbarText != null && toolbarLogo != null) {
                if (showLogo) {
                    toolbarText.setVisibility(View.GONE);
                    toolbarLogo.setVisibility(View.VISIBLE);
                } else {
                    toolbarText.setVisibility(View.VISIBLE);
                    toolbarLogo.setVisibility(View.GONE);
                }
            }
            setTitleToolbarTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    //endregion

    /**
     * Activity can support multi account if you want
     *
     * @return
     */
    protected boolean supportMultiAccount() {
        return true;
    }

    //region Drawer menu

    /**
     * Receiver para saber si ha terminado la sincronización de cuentas vinculadas
     */
    private final BroadcastReceiver mAccountFinishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action. The check guards against other actions reaching
            // this receiver.
            if(intent.getAction().equals("broadcast_account_synchronized")) {
                accountsSynchronized();
            }
        }
    };

    /**
     * Registra el receiver de fin de sincronización de cuentas vinculadas
     */
    private void registerAccountFinishedReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mAccountFinishedReceiver, new IntentFilter("broadcast_account_synchronized"));
    }

    /**
     * Receiver para saber si se ha clicado alguna opcion del menú lateral de cuentas
     */
    private final AccountsSelectorMenuFragment.OnAccountSelectorMenuFragment mOnAccountSelectedListener = this::onAccountChanged;

    /**
     * Inicializa el menú lateral
     */
    private void initDrawer () {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        final NavigationView leftDrawer = findViewById(R.id.left_drawer);
        // Establecemos el menú drawer.
        if(null != leftDrawer) {
            setupDrawerContent();
        }
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerClosed(View view) {
                // The listener is optional and may be set or replaced at any time with
                // setOnNavigationViewListener.
                if(mOnNavigationViewListener != null) {
                    mOnNavigationViewListener.onNavigationViewClose();
                }
            }
            public void onDrawerOpened(View drawerView) {}
            public void onDrawerSlide(View drawerView, float slideOffset) {}
            public void onDrawerStateChanged(int newState) {}
        });
    }

    protected SideMenuFragment mSideMenuFragment;

    /**
     * Initializes the side menu
     */
    protected void setupDrawerContent() {
        // A new fragment on every call. The field always points to the most recently added
        // instance.
        mSideMenuFragment = new SideMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, mSideMenuFragment, SIDEMENU_FRAGMENT_TAG).commit();
    }

    /**
     * Método que se llama tras cargar los datos de la nueva cuenta seleccionada
     * y cerrar la opción del menú lateral
     * @param account
     */
    protected void onAccountChanged(Account account) {
        // The drawer closes first, even when the account is null or has no username.
        hideDrawerLayout();
        if(null == account) {
            return;
        }
        if(TextUtils.isEmpty(account.getUsername())) {
            return;
        }
        // Saves the active account.
        preferencesManager.setActiveUsername(account.getUsername());

        // Miramos si hay que sincronizar los datos de la cuenta activa
        Calendar now = Calendar.getInstance();
        // Syncs only when online and the last sync is at least five minutes old.
        // initSynchronizationService also requires a logged-in user.
        if (isNetworkAvailable()) {
            if (isSyncDue(account, now)) {
                initSynchronizationService();
            }
        }

        if(null != mSideMenuFragment) {
            mSideMenuFragment.setActiveAccount(account);
        }

        checkMenuSectionsToShow();
    }

    /**
     * Hide the main drawer content
     */
    public void hideDrawerLayout() {
        // Only closes an open drawer. mDrawerLayout must not be null here.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Check logged in app if necessary to show or hidde some items in menu
     */
    protected void checkMenuSectionsToShow() {
        SideMenuFragment sideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentByTag(SIDEMENU_FRAGMENT_TAG);
        if (sideMenuFragment != null) {
            sideMenuFragment.checkSectionsToShow();
        }
    }

    /**
     * Obtiene el usuario que está logado
     *
     * @return
     */
    public String getActiveUsername() {
        return preferencesManager.getActiveUsername();
    }

    /**
     * Obtiene la entidad de la cuenta activa
     *
     * @return
     */
    protected Account getActiveAccount() {
        return AccountManager.getActiveAccount(this);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press. Only a closed drawer lets back reach the
        // activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     *  Return true if the toolbar shows the up button instead of the menu icon
     */
    protected boolean showUpButton() {
        return showUpButton;
    }

    /**
     * Closes the side menu
     *
     * @param animate
     */
    public void hideSideMenuIfShowing(boolean animate) {
        // Null-safe, unlike hideDrawerLayout, and closes the drawer without first checking whether
        // it is open.
        if (null != mDrawerLayout) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public interface OnNavigationViewListener {
        void onNavigationViewClose();
    }

    private OnNavigationViewListener mOnNavigationViewListener;

    public void setOnNavigationViewListener(OnNavigationViewListener listener) {
        this.mOnNavigationViewListener = listener;
    }

    //endregion

    //region Analytics

    /**
     * Registers a view in Google Analytics with the desired viewName
     *
     * @param viewName
     */
    public void registerViewVisitedInGoogleAnalytics(String viewName) {
        GoogleAnalyticsUtils.registerViewVisitedInGoogleAnalytics(this, viewName);
    }

    //endregion

    // Send pdf report

    /**
     * Shows the dialog to send the PDF report if the network is available
     */
    public void sendPDFReport() {
        // Without a network connection, only the no-connection toast is shown and no dialog opens.
        if (isNetworkAvailable()){
            askForRecipient();
        } else {
            showInternetNoAvailableAlert();
        }
    }

    private final OnClickSendPdfListener pdfListener = new OnClickSendPdfListener() {
        @Override
        public void onClickSendPdfReport(@NonNull String recipient, @NonNull Long startDate, @NonNull Long endDate, @NonNull SendPDFViewModel.ReportTimeType selectedOption) {
            onClickSendPDFReport(recipient,startDate, endDate, selectedOption);
        }

        @Override
        public void onClickSendPdfReportFromLast(@NonNull String recipient, @NonNull SendPDFViewModel.ReportTimeType selectedOption) {
            onClickSendPDFReportFromLast(recipient, selectedOption);
        }
    };

    /**
     * Request PDF report with a specific range
     *  @param recipient Recipient email
     * @param startDate
     * @param endDate
     * @param selectedOption
     */
    private void onClickSendPDFReport(@NonNull String recipient, @NonNull Long startDate, @NonNull Long endDate, @NonNull SendPDFViewModel.ReportTimeType selectedOption) {
        // The account is resolved when the user taps, so a change of active account after the
        // dialog opened is respected.
        Account account = AccountManager.getAccountByUsername(BaseNavigationActivity.this, getActiveUsername());
        if (account == null) {
            Log.e("SendPDFReport", "ERROR. Account is null, can't send pdf report");
            return;
        }

        // The success snackbar is shown right after the request, before any result. A later
        // failure additionally shows the toast from onPDFReportResult.
        pdfViewModel.requestPDFReport(account, recipient, startDate, endDate, selectedOption);

        showSuccessSentPDFReport(recipient);
    }

    /**
     * Request PDF report with a start date from last request
     * @param recipient Recipient email
     * @param selectedOption
     */
    private void onClickSendPDFReportFromLast(@NonNull String recipient, @NonNull SendPDFViewModel.ReportTimeType selectedOption) {
        // Same lookup as onClickSendPDFReport. A null account logs the error and shows no
        // snackbar.
        Account account = AccountManager.getAccountByUsername(BaseNavigationActivity.this, getActiveUsername());
        if (account == null) {
            Log.e("SendPDFReport", "ERROR. Account is null, can't send pdf report");
            return;
        }

        pdfViewModel.requestPDFFromLastReport(account, recipient, selectedOption);

        showSuccessSentPDFReport(recipient);
    }

    /**
     * Handle PDF generation result
     *
     * @param error
     */
    private void onPDFReportResult(Error error) {
        // Only failures are reported here. Success was already announced when the request was
        // made.
        if (error != null) {
            Toast.makeText(this, "PDF Report failed to generate", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As in BaseBackActivity: the action runs after 7.5 seconds unless the snackbar's undo removes
     * it first.
     */
    public void showToastUndo(String undoCaption, Runnable runnable, int messageId) {
        this.mUndoSnackbar = ToastUtils.showSnackbar(this, undoCaption, ToastUtils.Style.UNDO, getString(R.string.undo).toUpperCase(), view -> {
            mHandler.removeCallbacks(runnable);
            if (mUndoSnackbar != null) {
                mUndoSnackbar.dismiss();
            }
            ToastUtils.showResource(this, messageId, ToastUtils.Style.UNDO);
        });
        mHandler.postDelayed(runnable, 7500L);
    }

    private void showSuccessSentPDFReport(String recipient) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), Strings.INSTANCE.get(R.string.pdf_send_report_response, recipient), Snackbar.LENGTH_LONG);
        // The text is built from pdf_send_report_response with the recipient inserted.
        snackbar.setGestureInsetBottomIgnored(true);
        snackbar.show();
    }
}
