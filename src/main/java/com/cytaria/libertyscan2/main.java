/*
 * Runs the main screen of a barcode list app: Android lifecycle callbacks are turned into named
 * events on processBA, and those events run the static subs further down (activity_create,
 * activity_resume, key and permission events, view clicks). Scanned or typed codes, connection
 * checks and the full list are sent as JSON {"comando": ...} bodies by HTTP POST to the stored
 * server, and every reply comes back through _jobdone, which branches on the job name and updates
 * the local scan table and the rebuilt product list. The static fields _ipserver, _portserver,
 * _isconnesso, _codiceletto and _idvocecancellare carry state between these subs. Startup order is
 * onCreate, then WaitForLayout polling until the root layout has a width, then afterFirstLayout,
 * which runs the process globals once and the per-instance globals before raising activity_create
 * and activity_resume. Almost every sub dereferences mostCurrent, so it only works while an
 * instance is current.
 */
package com.cytaria.libertyscan2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that all static event subs act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set; a sub that reaches mostCurrent._something while it is
	 * null throws NullPointerException.
	 */
	public static main mostCurrent;
	/**
	 * Stops WaitForLayout from calling afterFirstLayout twice; onCreate resets it to false for
	 * each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime. It is true only for the first create in this process
	 * and is cleared right after that event, so the database copy and the button styling in
	 * _activity_create run once per process.
	 */
	static boolean isFirst = true;
    /**
     * Set by the first call to initializeProcessGlobals so that the process-wide globals of every
     * module are initialised only once.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate uses it to
     * finish that leftover instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;
    /**
     * Process-wide BA created by the first onCreate. raiseEvent on it calls the matching static
     * sub of this class by lower-case name, for example "activity_create" runs _activity_create.
     */
    public static BA processBA;
     /**
      * Both flags cache whether the activity_keypress and activity_keyup subs exist. null means
      * not checked yet, so subExists runs once per instance and the Boolean is then auto-unboxed
      * in the key handlers.
      */
     private Boolean onKeySubExist = null;
     private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Server host and port, read from stored settings under "ip_server" and "port_server" in
 * activity_create and again in activity_resume, then joined into every request URL. An empty
 * _ipserver blocks the connection check and the list send.
 */
public static String _ipserver = "";
public static String _portserver = "";
/**
 * True only after a "check" reply whose second ':' field is "1". Any failed job sets it back to
 * false, and _lbinfoconnessione_click retries only while it is false.
 */
public static boolean _isconnesso = false;
/**
 * Row id chosen by _prodotto_longclick and deleted by _cancellavoce_click, which then resets it to
 * 0.
 */
public static long _idvocecancellare = 0L;
/**
 * Code read by the camera and still waiting for its get_prod reply. _jobdone clears it on success,
 * or stores it locally on failure.
 */
public static String _codiceletto = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbversione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbinfoconnessione = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _lstlistaprodotti = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdcodicebarre = null;
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _cmdmenu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdinvia = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmessaggio = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdcancella = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdconfigurazione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdinfo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsito = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldcodicemanuale = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdinvialista = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldmessaggio = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdannullamessaggio = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdesporta = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webprimomessaggio = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdescimodificaquantita = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldmodificaquantita = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsalvamodificaquantita = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmodificaquantita = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllistaprodotti = null;
public de.donmanfred.FloatingActionButtonWrapper _brigoloscan = null;
public ice.zxing.b4aZXingLib _zx = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _audio = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public com.cytaria.libertyscan2.codicebarre _codicebarre = null;
public com.cytaria.libertyscan2.configurazione _configurazione = null;
public com.cytaria.libertyscan2.miscfunction _miscfunction = null;
public com.cytaria.libertyscan2.starter _starter = null;
public com.cytaria.libertyscan2.n18l _n18l = null;
public com.cytaria.libertyscan2.sceglispecifica _sceglispecifica = null;
public com.cytaria.libertyscan2.db _db = null;
public com.cytaria.libertyscan2.webview _webview = null;
public com.cytaria.libertyscan2.httputils2service _httputils2service = null;

/**
 * ORs the mostCurrent of the five activities; each one is non-null only between its resume and its
 * pause, so this is true while any of them is in front.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (codicebarre.mostCurrent != null);
vis = vis | (configurazione.mostCurrent != null);
vis = vis | (sceglispecifica.mostCurrent != null);
vis = vis | (webview.mostCurrent != null);
return vis;}

/**
 * Raises the "globals" event, which runs _globals on the current instance and gives it fresh view
 * wrappers. It has to run before activity_create, because LoadLayout fills these wrappers.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	mostCurrent = this;
	// The first instance in the process creates processBA, loads its sub table and records the
	// screen density for layout scaling. A later instance finds processBA already set and instead
	// finishes an older instance still held in previousOne.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.main");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main).");
			p.finish();
		}
	}
    // The activity counts as paused until afterFirstLayout has built activityBA and clears the
    // flag.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Android accepts requestFeature only before content is set, so this has to come before
    // setContentView or it throws AndroidRuntimeException.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	// Drops the shared pointer to the old activity BA; afterFirstLayout publishes the new one.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    // The layout poll is handed to the starter helper, and when that call returns true it is also
    // posted here to run in 5 ms.
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then writes the measured width
	 * and height into its layout params and runs afterFirstLayout once. It gives up if the first
	 * layout is already done or if no instance is current, for example after a pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and ActivityWrapper for this instance and publishes a weak reference
	 * to them, runs the process globals (once) and then the instance globals, and raises
	 * activity_create with isFirst, then activity_resume. mostCurrent is checked again after
	 * activity_create because that event can leave this instance no longer current, and in that
	 * case resume is skipped.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode: extra SHELL and CREATE events are raised and the wrapper is set up
        // again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cytaria.libertyscan2.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so that
        // onCreateOptionsMenu runs again and shows menu items added during activity_create; any
        // reflection error is printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	 @Override
	 public void addMenuItem(B4AMenuItem item) {
	        if (menuItems == null)
	            menuItems = new ArrayList<B4AMenuItem>();
	        menuItems.add(item);
	    }
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	     super.onCreateOptionsMenu(menu);
	        try {
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
				e.printStackTrace();
			}
                if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                    return true;
	    	if (menuItems == null)
				return false;
	        for (B4AMenuItem bmi : menuItems) {
	            MenuItem mi = menu.add(bmi.title);
	            if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					try {
                        if (bmi.addToBar) {
				            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	        }
            
	        return true;
	    }   
        @Override
         public boolean onOptionsItemSelected(MenuItem item) {
            // android.R.id.home is the action-bar home button; it is reported as
            // activity_actionbarhomeclick and consumed.
            if (item.getItemId() == android.R.id.home) {
                processBA.raiseEvent(null, "activity_actionbarhomeclick");
                return true;
            }
            else
                return super.onOptionsItemSelected(item); 
        }
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
	    	processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    	return true;
	    	
	    }
	 @Override
	 protected void onStart() {
		 super.onStart();
		    processBA.runHook("onstart", this, null);
	}
    @Override
    protected void onStop() {
        super.onStop();
	    processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item title as sender; for an event name "mnuexport" the
	 * sub that runs is mnuexport_click. The name has already been lower-cased by
	 * onCreateOptionsMenu.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress with the key code. A true or null result consumes the key. A false
     * result for Back finishes the activity, and a false result for any other key returns false so
     * onKeyDown falls through to super.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        @Override
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that a later getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a newer onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the resumed activity weakly. When it runs it does nothing if no instance is current
      * or a different one has taken over since, and otherwise clears the paused flag and raises
      * activity_resume.
      */
     private static class ResumeMessage implements Runnable {
     	private final WeakReference<Activity> activity;
     	public ResumeMessage(Activity activity) {
     		this.activity = new WeakReference<Activity>(activity);
     	}
		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result is passed to processBA first so it reaches whatever started the activity for
		// a result; the hook then gets only the request and result codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
		    int[] grantResults) {
		// One event is raised per permission.
		for (int i = 0;i < permissions.length;i++) {
			// Pairs each permission with its grant state, e.g. ("android.permission.CAMERA",
			// true). The raised activity_permissionresult event is what resumes the WaitFor in
			// ResumableSub_ricercaCodiceBarreArticolo.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * Loads the "main" layout into the wrappers made by _globals. On the first create in the process
 * it also sets up the local data and language and styles the floating scan button. On every create
 * it reads the server settings, marks the app as not connected, shows the version, starts an
 * asynchronous connection check and builds the list from local rows, then focuses the manual code
 * field.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
if (_firsttime) { 
// The bundled sqlite file is copied from assets only when no internal copy exists, so rows already
// stored are never overwritten. The copy has to happen before _db._initdatabase runs.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lcScan2.sqlite"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lcScan2.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lcScan2.sqlite");
 }
mostCurrent._db._initdatabase(mostCurrent.activityBA);
mostCurrent._n18l._loadlanguage(mostCurrent.activityBA);
mostCurrent._n18l._translatecontrol(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._brigoloscan.setIconDrawable("barcode");
// Alpha 100 out of 255 makes the button colour partly transparent; normal and default colours are
// set to the same value.
mostCurrent._brigoloscan.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,240,247,218));
mostCurrent._brigoloscan.setColorDisabled(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._brigoloscan.setColorNormal(anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,240,247,218));
mostCurrent._brigoloscan.setColorPressed(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._brigoloscan.setColorRipple(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._brigoloscan.setButtonSize(0);
mostCurrent._brigoloscan.setShowShadow(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._brigoloscan.showButtonInMenu(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._brigoloscan.setLabelVisibility(1);
mostCurrent._brigoloscan.setTag("add_nota");
mostCurrent._brigoloscan.setShowProgressBackground(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._brigoloscan.setProgressWidth(0);
mostCurrent._brigoloscan.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmdcodicebarre.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }
_ipserver = mostCurrent._db._readstring(mostCurrent.activityBA,"ip_server");
// "9095" is passed as the default value for the port setting.
_portserver = mostCurrent._db._readstring2(mostCurrent.activityBA,"port_server","9095");
// Stays false until _jobdone gets a positive "check" reply.
_isconnesso = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbversione.setText(BA.ObjectToCharSequence("Ver "+mostCurrent._miscfunction._getversion(mostCurrent.activityBA)));
// The check only queues an HTTP job, so the list below is built from local rows before any reply
// arrives.
_checkconnection();
_leggilistaprodotti();
mostCurrent._fldcodicemanuale.RequestFocus();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Reads the server settings again so that values stored while another activity was in front apply
 * to the next request.
 */
public static String  _activity_resume() throws Exception{
_ipserver = mostCurrent._db._readstring(mostCurrent.activityBA,"ip_server");
_portserver = mostCurrent._db._readstring2(mostCurrent.activityBA,"port_server","9095");
return "";
}
/**
 * The sender is the plus image, whose tag holds the scan row id. The row's quantity is increased
 * by 1 in the table first, and then the label tagged "qta_<id>" is updated in place without
 * rebuilding the list. For a label "3 PZ", _parsequantita gives ["3","PZ"] and the label shows 4
 * followed by " PZ". If no label matches, only the table changes.
 */
public static String  _aggiungi_click() throws Exception{
String _sql = "";
long _id = 0L;
BA.IterableList _lsttmp = null;
int _size = 0;
String[] _str = null;
double _qta = 0;
ImageViewWrapper _mybutton = null;
LabelWrapper _mylab = null;
mostCurrent._miscfunction._vibrate(mostCurrent.activityBA);
_mybutton = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), Common.Sender(mostCurrent.activityBA));
_id = BA.ObjectToLongNumber(_mybutton.getTag());
_sql = "UPDATE scan SET quantita = quantita + 1 WHERE id = "+BA.NumberToString(_id);
mostCurrent._db._execute(mostCurrent.activityBA,_sql);
_lsttmp = mostCurrent._lstlistaprodotti.getPanel().GetAllViewsRecursive();
_size = _lsttmp.getSize();
// Walks every view under the list panel; the loop stops at the first label whose tag matches.
for (int _j = 0; _j < _size; _j++) {
Object _vista = _lsttmp.Get(_j);
if (_vista instanceof TextView) { 
_mylab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _vista);
Common.LogImpl("43211282",BA.ObjectToString(_mylab.getTag()),0);
if (_mylab.getTag().equals("qta_"+BA.NumberToString(_id))) { 
_str = mostCurrent._miscfunction._parsequantita(mostCurrent.activityBA,_mylab.getText());
_qta = Double.parseDouble(_str[0])+1.0;
_mylab.setText(BA.ObjectToCharSequence(BA.NumberToString(_qta)+" "+_str[1]));
return "";
 }
 }
 }
return "";
}
/**
 * Vibrates, then starts the permission check and camera scan.
 */
public static String  _brigoloscan_onclick(Object _tag) throws Exception{
mostCurrent._miscfunction._vibrate(mostCurrent.activityBA);
_ricercacodicebarrearticolo();
return "";
}
/**
 * Deletes the row chosen by _prodotto_longclick, resets the id to 0 and rebuilds the list so the
 * row disappears.
 */
public static String  _cancellavoce_click() throws Exception{
mostCurrent._db._execute(mostCurrent.activityBA,"DELETE FROM scan WHERE id = "+BA.NumberToString(_idvocecancellare));
_idvocecancellare = 0;
_leggilistaprodotti();
return "";
}
/**
 * Sends "GET_PROD:<code>" as the comando field under the job name get_prod, so the reply is
 * handled by case 2 of _jobdone. It does not set _codiceletto, so if the request fails _jobdone
 * falls back to the text still in the manual field. A fixed host is used when no server IP is
 * stored.
 */
public static String  _cercacodice(String _codice) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.cytaria.libertyscan2.httpjob _job = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put("comando","GET_PROD:"+_codice);
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_data);
_job = new com.cytaria.libertyscan2.httpjob();
_job._initialize(processBA,"get_prod",main.getObject());
if (_ipserver.equals("")) { 
_job._poststring("http://"+"192.168.0.0"+":"+_portserver+"/libertyScan2",_jsongen.ToString());
 }else {
_job._poststring("http://"+_ipserver+":"+_portserver+"/libertyScan2",_jsongen.ToString());
 };
// Sets a 7000 ms timeout on the request of this job.
_job._getrequest().setTimeout(7000);
return "";
}
/**
 * Looks for rows with inviato = 0. The first code found is sent through _cercacodice and the
 * method returns true; with no such row it returns false. _jobdone calls this after a successful
 * check and after every get_prod reply, so while such rows remain, codes go out one per round
 * trip.
 */
public static boolean  _cercacodicinoninviati() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _codice = "";
_rs = mostCurrent._db._doquery(mostCurrent.activityBA,"SELECT codice FROM scan WHERE inviato = 0 ");
if (_rs.NextRow()) { 
_codice = _rs.GetString("codice");
anywheresoftware.b4a.keywords.Common.LogImpl("44521993",BA.NumberToString(_rs.getRowCount()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("44521994","cercaCodiciNonInviati: "+_codice,0);
// The result set is closed before the request is queued, and also on the path where nothing is
// found.
_rs.Close();
_cercacodice(_codice);
return anywheresoftware.b4a.keywords.Common.True;
 }
_rs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("44522002","cercaCodiciNonInviati: nessun codice ",0);
return false;
}
/**
 * With no stored IP it only shows a message. Otherwise it turns the header blue, shows
 * "connecting", and posts "CHECK_CONNECTION:1:1" under the job name "check"; the reply sets the
 * connected state in case 0 of _jobdone.
 */
public static String  _checkconnection() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.cytaria.libertyscan2.httpjob _job = null;
if (_ipserver.equals("")) { 
mostCurrent._lbinfoconnessione.setText(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"IP non valido o mancante")));
return "";
 };
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put("comando","CHECK_CONNECTION"+":"+BA.NumberToString(1)+":"+BA.NumberToString(1));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_data);
mostCurrent._lbinfoconnessione.setText(BA.ObjectToCharSequence("Connessione a "+_ipserver+" in corso..."));
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,51,161,222));
_job = new com.cytaria.libertyscan2.httpjob();
_job._initialize(processBA,"check",main.getObject());
_job._poststring("http://"+_ipserver+":"+_portserver+"/libertyScan2",_jsongen.ToString());
_job._getrequest().setTimeout(7000);
return "";
}
/**
 * Same action as the floating button and the barcode image: vibrate, then scan.
 */
public static String  _cmdaddfloating_click() throws Exception{
mostCurrent._miscfunction._vibrate(mostCurrent.activityBA);
_ricercacodicebarrearticolo();
return "";
}
public static String  _cmdannullamessaggio_click() throws Exception{
// Closes the message panel without saving its text.
mostCurrent._pnlmessaggio.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Closes the menu and asks for confirmation in a modal dialog. Only the positive button clears the
 * list through _msgcancellalista_click.
 */
public static String  _cmdcancella_click() throws Exception{
int _ris = 0;
_hidemenu();
_ris = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Cancellare la lista?")),BA.ObjectToCharSequence(""),mostCurrent._n18l._l(mostCurrent.activityBA,"Si"),mostCurrent._n18l._l(mostCurrent.activityBA,"No"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ris==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_msgcancellalista_click();
 };
return "";
}
public static String  _cmdcodicebarre_click() throws Exception{
mostCurrent._miscfunction._vibrate(mostCurrent.activityBA);
_ricercacodicebarrearticolo();
return "";
}
public static String  _cmdconfigurazione_click() throws Exception{
_hidemenu();
// CallSubDelayed brings the configuration activity to the front if needed and then calls its
// viewStart sub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._configurazione.getObject(),"viewStart");
return "";
}
public static String  _cmdescimodificaquantita_click() throws Exception{
mostCurrent._pnlmodificaquantita.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Writes the rows of list 1 to a semicolon-separated file with a header line
 * "Codice;Descrizione;Quantita;Unita Misura" and one line "codice;descrizione;quantita;um" per
 * row. The file goes to internal storage, is copied into the provider's shared folder, and is
 * attached by content URI to an email intent. The read-grant flag lets the receiving mail app open
 * that URI.
 */
public static String  _cmdesporta_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.phone.Phone.Email _email = null;
_hidemenu();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_rs = mostCurrent._db._doquery(mostCurrent.activityBA,"SELECT  *  FROM scan "+" WHERE id_lista = 1 ");
_lst.Add("Codice;Descrizione;Quantita;Unita Misura");
while (_rs.NextRow()) {
_lst.Add(_rs.GetString("codice")+";"+_rs.GetString("descrizione")+";"+_rs.GetString("quantita")+";"+_rs.GetString("um"));
 }
;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"libertyScan.csv");
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"libertyScan.csv",_lst);
_email = new anywheresoftware.b4a.phone.Phone.Email();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"libertyScan.csv",mostCurrent._starter._provider._sharedfolder,"libertyScan.csv");
_email.Attachments.Add(mostCurrent._starter._provider._getfileuri("libertyScan.csv"));
AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), _email.GetIntent()).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_email.GetIntent());
return "";
}
public static String  _cmdinfo_click() throws Exception{
_hidemenu();
// Opens the bundled info page in the webview activity, passing the assets directory and file name
// joined with '|'.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._webview.getObject(),"viewStart",anywheresoftware.b4a.keywords.Common.File.getDirAssets()+"|info.html");
return "";
}
/**
 * Needs a stored IP. With one it opens the message panel, and the actual send starts from
 * _cmdinvialista_click.
 */
public static String  _cmdinvia_click() throws Exception{
_hidemenu();
if (_ipserver.equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"IP non valido o mancante, controllare la configurazione")),BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"IP non valido")),mostCurrent.activityBA);
return "";
 };
_mostrainserimentomessaggio();
return "";
}
/**
 * Saves the typed message, then sends every row of the scan table in id order as one DATA_PRODUCT
 * command under the job name sendData, with a progress dialog that _jobdone hides. For rows (A1,
 * 2) and (B7, 1.5) the command is "DATA_PRODUCT:A1;2|B7;1.5|:<uniqueID>:<message>:<frase>", where
 * uniqueID and frase are read from stored settings.
 */
public static String  _cmdinvialista_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _frase = "";
String _messaggio = "";
String _comando = "";
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.cytaria.libertyscan2.httpjob _job = null;
mostCurrent._db._writestring(mostCurrent.activityBA,"messaggio",mostCurrent._fldmessaggio.getText());
mostCurrent._pnlmessaggio.setVisible(anywheresoftware.b4a.keywords.Common.False);
// "1=1" selects every row, across all id_lista values.
_rs = mostCurrent._db._doquery(mostCurrent.activityBA,"SELECT * FROM scan WHERE 1=1 ORDER BY id ");
_frase = mostCurrent._db._readstring(mostCurrent.activityBA,"frase");
_messaggio = mostCurrent._db._readstring(mostCurrent.activityBA,"messaggio");
_comando = "";
while (_rs.NextRow()) {
_comando = _comando+_rs.GetString("codice")+";"+_rs.GetString("quantita")+"|";
 }
;
_comando = "DATA_PRODUCT"+":"+_comando+":"+mostCurrent._db._readstring(mostCurrent.activityBA,"uniqueID")+":"+_messaggio+":"+_frase;
anywheresoftware.b4a.keywords.Common.LogImpl("44849685","data: "+_comando,0);
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put("comando",_comando);
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_data);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Attendi...")));
_job = new com.cytaria.libertyscan2.httpjob();
_job._initialize(processBA,"sendData",main.getObject());
_job._poststring("http://"+_ipserver+":"+_portserver+"/libertyScan2",_jsongen.ToString());
_job._getrequest().setTimeout(7000);
return "";
}
public static String  _cmdmenu_click() throws Exception{
// Toggles between the open and closed menu.
if (mostCurrent._pnlmenu.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_hidemenu();
 }else {
_showmenu();
 };
return "";
}
public static String  _cmdmessaggio_click() throws Exception{
_hidemenu();
_mostrainserimentomessaggio();
return "";
}
/**
 * Stores the message text for later without sending anything.
 */
public static String  _cmdsalvamessaggio_click() throws Exception{
mostCurrent._db._writestring(mostCurrent.activityBA,"messaggio",mostCurrent._fldmessaggio.getText());
mostCurrent._pnlmessaggio.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Parses the edited quantity, takes the row id from the panel tag set by _mostramodificaquantita,
 * stores the value, hides the panel and rebuilds the list. An empty or non-numeric field makes
 * Double.parseDouble throw NumberFormatException before the panel is hidden.
 */
public static String  _cmdsalvamodificaquantita_click() throws Exception{
double _quantita = 0;
long _id = 0L;
_quantita = Double.parseDouble(mostCurrent._fldmodificaquantita.getText());
_id = BA.ObjectToLongNumber(mostCurrent._pnlmodificaquantita.getTag());
mostCurrent._db._execute(mostCurrent.activityBA,"UPDATE scan SET quantita = '"+BA.NumberToString(_quantita)+"' WHERE id = "+BA.NumberToString(_id));
mostCurrent._pnlmodificaquantita.setVisible(anywheresoftware.b4a.keywords.Common.False);
_leggilistaprodotti();
return "";
}
public static String  _cmdsito_click() throws Exception{
_hidemenu();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._webview.getObject(),"viewStart","http://www.vendor.example/lettore_di_codici_a_barre.html");
return "";
}
public static String  _fldcodicemanuale_enterpressed() throws Exception{
// The trimmed text is sent as GET_PROD. It stays in the field until _jobdone clears it, so a
// failed request can still store it locally.
_cercacodice(mostCurrent._fldcodicemanuale.getText().trim());
return "";
}
/**
 * Runs on every create through the "globals" event and gives this instance new, still unbound view
 * wrappers, which LoadLayout in activity_create connects to the layout views. It also resets the
 * connected flag, the delete id and the pending scanned code.
 */
public static String  _globals() throws Exception{
mostCurrent._lbversione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbinfoconnessione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_isconnesso = false;
mostCurrent._lstlistaprodotti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._cmdcodicebarre = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlbackmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmdmenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmdinvia = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlmessaggio = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmdcancella = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdconfigurazione = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdinfo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdsito = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fldcodicemanuale = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdinvialista = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
_idvocecancellare = 0;
mostCurrent._fldmessaggio = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdannullamessaggio = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdesporta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._webprimomessaggio = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._header = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cmdescimodificaquantita = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._fldmodificaquantita = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdsalvamodificaquantita = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlmodificaquantita = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnllistaprodotti = new anywheresoftware.b4a.objects.PanelWrapper();
_codiceletto = "";
mostCurrent._brigoloscan = new de.donmanfred.FloatingActionButtonWrapper();
mostCurrent._zx = new ice.zxing.b4aZXingLib();
mostCurrent._audio = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Hides both the menu panel and the full-screen backdrop behind it.
 */
public static String  _hidemenu() throws Exception{
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbackmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Handles the reply of every HTTP job started here. On success it branches on the job name: check
 * sets the connection state, sendData offers to clear the list, and get_prod records the returned
 * product. Job names other than these three do nothing. On failure the header turns red and a
 * get_prod code is stored locally so it is not lost.
 */
public static String  _jobdone(com.cytaria.libertyscan2.httpjob _job) throws Exception{
String _risposta = "";
int _ris = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("42949125",_job._jobname+" -> "+_job._getstring(),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_risposta = _job._getstring();
// Returns the index of the matching name (0 check, 1 sendData, 2 get_prod), or -1 when none
// matches, in which case no case runs.
switch (BA.switchObjectToInt(_job._jobname,"check","sendData","get_prod")) {
case 0: {
 // The reply is split on ':' and its second field compared to "1"; a reply "OK:1" counts as
 // connected. A reply with no ':' has no index 1 and throws ArrayIndexOutOfBoundsException.
 if (anywheresoftware.b4a.keywords.Common.Regex.Split(":",_risposta)[1].trim().equals("1")) { 
mostCurrent._lbinfoconnessione.setText(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Connesso")+" "+_ipserver+":"+_portserver));
// A green header means connected, blue means not connected, and red (set on failure below) means
// the request failed.
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,144,187,84));
_isconnesso = anywheresoftware.b4a.keywords.Common.True;
// Once connected, codes stored while offline are sent again, one at a time.
_cercacodicinoninviati();
 }else {
_isconnesso = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,51,161,222));
 };
mostCurrent._fldcodicemanuale.RequestFocus();
 break; }
case 1: {
if (anywheresoftware.b4a.keywords.Common.Regex.Split(":",_risposta)[1].trim().equals("1")) { 
// Modal yes/no prompt; only the positive answer deletes all rows.
_ris = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Dati inviati correttamente, cancellare la lista?")),BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Dati Inviati")),mostCurrent._n18l._l(mostCurrent.activityBA,"Si"),mostCurrent._n18l._l(mostCurrent.activityBA,"No"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ris==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_msgcancellalista_click();
 };
 };
mostCurrent._fldcodicemanuale.RequestFocus();
 break; }
case 2: {
// The raw reply is passed to _inserisciarticoloinviato, and the pending scanned code and the
// manual field are cleared. If more rows with inviato = 0 remain, another request is sent and the
// list rebuild is left to the last reply.
mostCurrent._miscfunction._inserisciarticoloinviato(mostCurrent.activityBA,_risposta);
_codiceletto = "";
mostCurrent._fldcodicemanuale.setText(BA.ObjectToCharSequence(""));
if (_cercacodicinoninviati()) { 
return "";
 }else {
_leggilistaprodotti();
mostCurrent._fldcodicemanuale.RequestFocus();
 };
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("42949172","JobDone FAIL: "+_job._errormessage,0);
// The failure text asks for a tap, which runs _lbinfoconnessione_click and retries the check.
mostCurrent._lbinfoconnessione.setText(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Connessione fallita, tocca qui per riprovare")));
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,40,29));
// Comparing to False means "field not empty". Typed and camera codes are checked separately, so
// both are stored when both are pending.
if (_job._jobname.equals("get_prod") && mostCurrent._fldcodicemanuale.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._miscfunction._inserisciarticolo(mostCurrent.activityBA,mostCurrent._fldcodicemanuale.getText().trim());
mostCurrent._fldcodicemanuale.setText(BA.ObjectToCharSequence(""));
_leggilistaprodotti();
 };
if (_job._jobname.equals("get_prod") && _codiceletto.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._miscfunction._inserisciarticolo(mostCurrent.activityBA,_codiceletto);
_codiceletto = "";
_leggilistaprodotti();
 };
_isconnesso = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Copies the sqlite file to the app's default external folder and opens an email intent with it
 * attached.
 */
public static String  _label4_longclick() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _email = null;
_email = new anywheresoftware.b4a.phone.Phone.Email();
_email.To.Add("support@scanner.example");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lcScan2.sqlite",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"lcScan2.sqlite");
_email.Attachments.Add(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"lcScan2.sqlite"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_email.GetIntent());
return "";
}
public static String  _lbinfoconnessione_click() throws Exception{
// A retry happens only while not connected, so taps while connected are ignored.
if (anywheresoftware.b4a.keywords.Common.Not(_isconnesso)) { 
_checkconnection();
 };
return "";
}
/**
 * Rebuilds the whole product list from the rows of list 1. Each row becomes a panel with
 * description, quantity plus unit, barcode, an optional specific description, and plus, minus and
 * pencil images tagged with the row id. Rows are stacked from top to bottom and the inner panel
 * height is set to their total. For two rows, the first plain and the second with a specific
 * description, the tops are 0 and 90 dip and the height is 200 dip.
 */
public static String  _leggilistaprodotti() throws Exception{
SQL.ResultSetWrapper _rs = null;
PanelWrapper _pannello = null;
long _larghezza = 0L;
int _larghezzaint = 0;
LabelWrapper _lblspecifica = null;
long _top = 0L;
boolean _listavuota = true;
long _altezza = 0L;
boolean _conspecifica = false;
PanelWrapper _riga = null;
LabelWrapper _lbldescrizione = null;
LabelWrapper _lblquantita = null;
LabelWrapper _lblcodice = null;
PanelWrapper _separatore = null;
ImageViewWrapper _imgaggiungi = null;
ImageViewWrapper _imgsottrai = null;
ImageViewWrapper _imgmodifica = null;
_rs = mostCurrent._db._doquery(mostCurrent.activityBA,"SELECT  *  FROM scan  WHERE id_lista = 1 ");
_pannello = mostCurrent._lstlistaprodotti.getPanel();
_pannello.setColor(Common.Colors.White);
// All old rows are removed first, so every call starts from an empty panel.
_pannello.RemoveAllViews();
_larghezza = mostCurrent._lstlistaprodotti.getWidth();
_larghezzaint = (int) _larghezza;
mostCurrent._lstlistaprodotti.setWidth(_larghezzaint);
// Both the list panel and the welcome page start hidden; the first row shows the list and an empty
// result shows the welcome page.
mostCurrent._pnllistaprodotti.setVisible(Common.False);
mostCurrent._webprimomessaggio.setVisible(Common.False);
while (_rs.NextRow()) {
_altezza = Common.DipToCurrent(90);
mostCurrent._pnllistaprodotti.setVisible(Common.True);
Common.LogImpl("43145765",_rs.GetString("descrizione_specifica"),0);
// products with a specific description get a taller row and an extra label
if (!_rs.GetString("descrizione_specifica").equals("")) { 
_altezza = Common.DipToCurrent(110);
_conspecifica = true;
 }else {
_conspecifica = false;
 };
_riga = new PanelWrapper();
// Event prefix "prodotto", so a long press on the row runs _prodotto_longclick, which reads the
// row id from this tag.
_riga.Initialize(mostCurrent.activityBA,"prodotto");
_riga.setTag(_rs.GetInt("id"));
_lbldescrizione = new LabelWrapper();
_lbldescrizione.Initialize(mostCurrent.activityBA,"line");
// The tags "desc_<id>", "qta_<id>" and "codice_<id>" let the click handlers find a row's labels by
// searching the view tree.
_lbldescrizione.setTag("desc_"+BA.NumberToString(_rs.GetInt("id")));
_lbldescrizione.setText(BA.ObjectToCharSequence(_rs.GetString("descrizione")));
_lbldescrizione.setTextColor(Common.Colors.RGB(0,0,0));
_lbldescrizione.setTextSize(20);
_lblquantita = new LabelWrapper();
_lblquantita.Initialize(mostCurrent.activityBA,"line");
_lblquantita.setTag("qta_"+BA.NumberToString(_rs.GetInt("id")));
_lblquantita.setText(BA.ObjectToCharSequence(_rs.GetString("quantita")+" "+_rs.GetString("um")));
_lblquantita.setTextColor(Common.Colors.RGB(0,0,0));
_lblquantita.setTextSize(20);
_lblquantita.setGravity(Common.Gravity.RIGHT);
_lblquantita.setTextColor(Common.Colors.RGB(246,163,34));
_lblcodice = new LabelWrapper();
_lblcodice.Initialize(mostCurrent.activityBA,"line");
_lblcodice.setTag("codice_"+BA.NumberToString(_rs.GetInt("id")));
_lblcodice.setText(BA.ObjectToCharSequence(_rs.GetString("codice_barre")));
_lblcodice.setTextColor(Common.Colors.RGB(0,0,0));
_lblcodice.setTextSize(18);
_lblcodice.setGravity(Common.Gravity.RIGHT);
_lblcodice.setTextColor(Common.Colors.RGB(101,101,101));
if (_conspecifica) { 
_lblspecifica = new LabelWrapper();
_lblspecifica.Initialize(mostCurrent.activityBA,"line");
_lblspecifica.setText(BA.ObjectToCharSequence(_rs.GetString("descrizione_specifica")));
_lblspecifica.setTextColor(Common.Colors.RGB(0,0,0));
_lblspecifica.setTextSize(20);
_lblspecifica.setGravity(Common.Gravity.LEFT);
_lblspecifica.setTextColor(Common.Colors.RGB(101,101,101));
 };
new CanvasWrapper().Initialize(mostCurrent._lstlistaprodotti.getObject());
_separatore = new PanelWrapper();
_separatore.Initialize(mostCurrent.activityBA,"");
_separatore.setColor(Common.Colors.ARGB(255,100,100,100));
_imgaggiungi = new ImageViewWrapper();
// The prefixes "aggiungi", "sottrai" and "modifica" route taps to _aggiungi_click, _sottrai_click
// and _modifica_click, and each of them reads the row id from the tag.
_imgaggiungi.Initialize(mostCurrent.activityBA,"aggiungi");
_imgaggiungi.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"plus.png").getObject());
_imgaggiungi.setTag(_rs.GetInt("id"));
_imgaggiungi.setGravity(Common.Gravity.FILL);
_imgsottrai = new ImageViewWrapper();
_imgsottrai.Initialize(mostCurrent.activityBA,"sottrai");
_imgsottrai.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"minus.png").getObject());
_imgsottrai.setTag(_rs.GetInt("id"));
_imgsottrai.setGravity(Common.Gravity.FILL);
_imgmodifica = new ImageViewWrapper();
_imgmodifica.Initialize(mostCurrent.activityBA,"modifica");
_imgmodifica.setBitmap(Common.LoadBitmap(Common.File.getDirAssets(),"pencil.png").getObject());
_imgmodifica.setTag(_rs.GetInt("id"));
_imgmodifica.setGravity(Common.Gravity.FILL);
_riga.AddView(_lbldescrizione.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(2),_larghezzaint,Common.DipToCurrent(40));
_riga.AddView(_lblquantita.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(25),(int) (_larghezza-Common.DipToCurrent(10)),Common.DipToCurrent(40));
if (_conspecifica) { 
// With a specific description, the barcode label and the buttons sit 20 dip lower (70 and 62
// instead of 50 and 42), which matches the extra 20 dip of row height.
_riga.AddView(_lblspecifica.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(25),(int) (_larghezza-Common.DipToCurrent(10)),Common.DipToCurrent(40));
_riga.AddView(_lblcodice.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(70),(int) (_larghezza-Common.DipToCurrent(10)),Common.DipToCurrent(40));
_riga.AddView(_imgaggiungi.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(62),Common.DipToCurrent(40),Common.DipToCurrent(40));
_riga.AddView(_imgsottrai.getObject(),Common.DipToCurrent(60),Common.DipToCurrent(62),Common.DipToCurrent(40),Common.DipToCurrent(40));
_riga.AddView(_imgmodifica.getObject(),Common.DipToCurrent(110),Common.DipToCurrent(62),Common.DipToCurrent(40),Common.DipToCurrent(40));
 }else {
_riga.AddView(_lblcodice.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(50),(int) (_larghezza-Common.DipToCurrent(10)),Common.DipToCurrent(40));
_riga.AddView(_imgaggiungi.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(42),Common.DipToCurrent(40),Common.DipToCurrent(40));
_riga.AddView(_imgsottrai.getObject(),Common.DipToCurrent(60),Common.DipToCurrent(42),Common.DipToCurrent(40),Common.DipToCurrent(40));
_riga.AddView(_imgmodifica.getObject(),Common.DipToCurrent(110),Common.DipToCurrent(42),Common.DipToCurrent(40),Common.DipToCurrent(40));
 };
// A 1-pixel grey line along the bottom edge of the row, 1 dip above its height.
_riga.AddView(_separatore.getObject(),0,(int) (_altezza-Common.DipToCurrent(1)),_larghezzaint,1);
_listavuota = false;
// Each row is placed at the running _top, and _top then grows by that row's height.
_pannello.AddView(_riga.getObject(),Common.DipToCurrent(0),(int) _top,_larghezzaint,(int) _altezza);
_top = _top+_altezza;
 }
;
_pannello.setHeight((int) _top);
// an empty list shows the welcome page instead
if (_listavuota) { 
mostCurrent._webprimomessaggio.setVisible(Common.True);
mostCurrent._webprimomessaggio.LoadHtml(Common.File.ReadString(Common.File.getDirAssets(),"primoMessaggio.html"));
 };
return "";
}
/**
 * Reads the current quantity of the tapped row from the table and opens the quantity editor; if no
 * row has that id, nothing opens.
 */
public static String  _modifica_click() throws Exception{
ImageViewWrapper _mybutton = null;
long _id = 0L;
SQL.ResultSetWrapper _rs = null;
mostCurrent._miscfunction._vibrate(mostCurrent.activityBA);
_mybutton = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), Common.Sender(mostCurrent.activityBA));
_id = BA.ObjectToLongNumber(_mybutton.getTag());
_rs = mostCurrent._db._doquery(mostCurrent.activityBA,"SELECT quantita FROM scan WHERE id = "+BA.NumberToString(_id));
if (_rs.NextRow()) { 
_mostramodificaquantita(_id,_rs.GetDouble("quantita"));
 };
return "";
}
/**
 * Opens the message panel filled with the last saved message.
 */
public static String  _mostrainserimentomessaggio() throws Exception{
mostCurrent._pnlmessaggio.setVisible(Common.True);
mostCurrent._fldmessaggio.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring(mostCurrent.activityBA,"messaggio")));
return "";
}
/**
 * Shows the quantity editor for one row and stores the id in the panel tag for
 * _cmdsalvamodificaquantita. A whole number appears without decimals and any other value appears
 * in full, e.g. 3.0 becomes "3" and 2.5 stays "2.5". The field accepts signed decimal input and
 * the soft keyboard opens on it.
 */
public static String  _mostramodificaquantita(long _id,double _quantita) throws Exception{
long _intera = 0L;
IME _ime = null;
mostCurrent._pnlmodificaquantita.setVisible(Common.True);
mostCurrent._pnlmodificaquantita.setTag(_id);
_intera = (long) _quantita;
// whole quantities are shown without decimals
if (_intera==_quantita) { 
mostCurrent._fldmodificaquantita.setText(BA.ObjectToCharSequence(Long.valueOf(_intera)));
 }else {
mostCurrent._fldmodificaquantita.setText(BA.ObjectToCharSequence(Double.valueOf(_quantita)));
 };
mostCurrent._fldmodificaquantita.RequestFocus();
// signed decimal number input
mostCurrent._fldmodificaquantita.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
_ime = new IME();
_ime.Initialize("ime");
_ime.ShowKeyboard(mostCurrent._fldmodificaquantita.getObject());
return "";
}
/**
 * Runs the _process_globals of this activity and of each other module exactly once per process.
 * The flag is set before the calls, so a failure is not retried; checked exceptions are rethrown
 * wrapped in RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
             try {
                _process_globals();
                codicebarre._process_globals();
                configurazione._process_globals();
                miscfunction._process_globals();
                starter._process_globals();
                n18l._process_globals();
                sceglispecifica._process_globals();
                db._process_globals();
                webview._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                            throw new RuntimeException(e);
            }
    }
    }
/**
 * Clears the server settings and creates the SAX parser; activity_create fills the settings
 * afterwards.
 */
public static String  _process_globals() throws Exception{
_ipserver = "";
_portserver = "";
_parser = new SaxParser();
return "";
}
/**
 * Deletes every row of the scan table, not only list 1, and rebuilds the now empty list, which
 * brings back the welcome page.
 */
public static String  _msgcancellalista_click() throws Exception{
mostCurrent._db._execute(mostCurrent.activityBA,"DELETE FROM scan");
_leggilistaprodotti();
return "";
}
/**
 * Plays the beep for every result, empty ones included. An empty result stops there; otherwise the
 * code is looked up on the server. When the stored setting "scan_continuo" is "1", a new scan
 * starts at once, so scanning repeats until the user cancels.
 */
public static String  _myzx_result(String _format,String _result,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _barcodeimage) throws Exception{
mostCurrent._audio.Initialize();
mostCurrent._audio.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"beep.wav");
mostCurrent._audio.Play();
if (_result.equals("")) { 
return "";
 };
_recuperaprodotto(_result);
if (mostCurrent._db._readstring(mostCurrent.activityBA,"scan_continuo").equals(BA.NumberToString(1))) { 
_ricercacodicebarrearticolo();
 };
return "";
}
public static String  _myzx_usercancelled(boolean _canceled) throws Exception{
// A cancelled scan is only logged; continuous scanning ends because no new scan is started.
anywheresoftware.b4a.keywords.Common.LogImpl("45308418","myzx_usercancelled "+BA.ObjectToString(_canceled),0);
return "";
}
public static String  _pnlbackmenu_click() throws Exception{
_hidemenu();
return "";
}
/**
 * The sender is the row panel, whose tag holds the row id. The label tagged "desc_<id>" supplies
 * the description for the prompt and sets _idvocecancellare. Only the positive answer deletes the
 * row; if no label matches, the prompt shows an empty name.
 */
public static String  _prodotto_longclick() throws Exception{
PanelWrapper _mypannello = null;
long _idcorrente = 0L;
LabelWrapper _mylab = null;
BA.IterableList _lst = null;
int _size = 0;
String _tmp = "";
int _ris = 0;
_mypannello = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), Common.Sender(mostCurrent.activityBA));
_idcorrente = BA.ObjectToLongNumber(_mypannello.getTag());
_lst = mostCurrent._lstlistaprodotti.getPanel().GetAllViewsRecursive();
_size = _lst.getSize();
_tmp = "";
for (int _j = 0; _j < _size; _j++) {
Object _vista = _lst.Get(_j);
if (_vista instanceof TextView) { 
_mylab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _vista);
Common.LogImpl("44587534",_mylab.getText()+" "+BA.ObjectToString(_mylab.getTag()),0);
if (_mylab.getTag().equals("desc_"+BA.NumberToString(_idcorrente))) { 
_tmp = _mylab.getText();
_idvocecancellare = _idcorrente;
 };
 }
 }
;
_ris = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Cancellare")+" '"+_tmp+"'?"),BA.ObjectToCharSequence(mostCurrent._n18l._l(mostCurrent.activityBA,"Cancella")),mostCurrent._n18l._l(mostCurrent.activityBA,"Si"),mostCurrent._n18l._l(mostCurrent.activityBA,"No"),"",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_ris==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_cancellavoce_click();
 };
return "";
}
/**
 * Same request as _cercacodice, but the code is kept in _codiceletto first, so _jobdone can store
 * it locally if the request fails. A fixed host is used when no server IP is stored.
 */
public static String  _recuperaprodotto(String _codice) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.cytaria.libertyscan2.httpjob _job = null;
_codiceletto = _codice;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put("comando","GET_PROD:"+_codice);
anywheresoftware.b4a.keywords.Common.LogImpl("45111818","GET_PROD:"+_codice,0);
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_data);
_job = new com.cytaria.libertyscan2.httpjob();
_job._initialize(processBA,"get_prod",main.getObject());
if (_ipserver.equals("")) { 
_job._poststring("http://"+"192.168.0.1"+":"+_portserver+"/libertyScan2",_jsongen.ToString());
 }else {
_job._poststring("http://"+_ipserver+":"+_portserver+"/libertyScan2",_jsongen.ToString());
 };
_job._getrequest().setTimeout(7000);
return "";
}
/**
 * Starts the resumable scan flow. It returns as soon as the flow reaches WaitFor, and the rest
 * runs when the permission result arrives.
 */
public static void  _ricercacodicebarrearticolo() throws Exception{
ResumableSub_ricercaCodiceBarreArticolo rsub = new ResumableSub_ricercaCodiceBarreArticolo(null);
rsub.resume(processBA, null);
}
/**
 * A state machine standing for one sequential flow. State 0 asks for the camera permission and
 * waits; 11 stores the answer; 1 branches on it. A denial (3) finishes the activity, while a grant
 * goes through 4, which configures the scanner, 5, which picks the bottom prompt from
 * "scan_continuo", and 10, which starts the scan with event prefix "myzx". State -1 ends it.
 */
public static class ResumableSub_ricercaCodiceBarreArticolo extends BA.ResumableSub {
public ResumableSub_ricercaCodiceBarreArticolo(com.cytaria.libertyscan2.main parent) {
this.parent = parent;
}
com.cytaria.libertyscan2.main parent;
String _permission = "";
boolean _result = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.CAMERA");
// WaitFor registers this object for activity_permissionresult. The state is set to 11 before
// returning, so the next resume continues there with the event arguments in result.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
// result holds the two values raised by onRequestPermissionsResult: the permission name and
// whether it was granted.
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Without the camera permission the whole main activity is closed.
mostCurrent._activity.Finish();
return;

case 4:
this.state = 5;
mostCurrent._zx.isportrait = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._zx.useFrontCam = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._zx.theViewFinderXfactor = 0.70;
mostCurrent._zx.theViewFinderYfactor = 0.50;
mostCurrent._zx.timeoutDuration = 15;
mostCurrent._zx.theFrameColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,0,0,0);
mostCurrent._zx.theLaserColor = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._zx.theMaskColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,0,0,0);
mostCurrent._zx.theResultColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB(200,28,163,99);
mostCurrent._zx.theResultPointColor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._zx.theTopPromptMessage = "Ricerca tramite qrcode";
mostCurrent._zx.theTopPromptTextSize = 50;
mostCurrent._zx.topPromptColor = anywheresoftware.b4a.keywords.Common.Colors.White;
mostCurrent._zx.topPromptDistanceFromTop = 10;
break;

case 5:
this.state = 10;
// The stored value "1" selects the continuous-scan prompt; any other value, or none, clears the
// bottom prompt.
if (mostCurrent._db._readstring(mostCurrent.activityBA,"scan_continuo").equals(BA.NumberToString(1))) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
mostCurrent._zx.theBottomPromptMessage = "Lettura continua, premere inietro per terminare";
break;

case 9:
this.state = 10;
mostCurrent._zx.theBottomPromptMessage = "";
break;

case 10:
this.state = -1;
mostCurrent._zx.theBottomPromptTextSize = 40;
mostCurrent._zx.bottomPromptColor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
mostCurrent._zx.bottomPromptDistanceFromBottom = 15;
// Results arrive in _myzx_result and cancellations in _myzx_usercancelled, following the "myzx"
// prefix.
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
break;

            }
        }
    }
}
/**
 * Shows the menu at the left edge and stretches the backdrop panel over the whole device layout,
 * so a tap outside the menu runs _pnlbackmenu_click and closes it.
 */
public static String  _showmenu() throws Exception{
mostCurrent._pnlmenu.setLeft(0);
mostCurrent._pnlmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbackmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbackmenu.setTop(0);
mostCurrent._pnlbackmenu.setLeft(0);
mostCurrent._pnlbackmenu.setHeight(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
mostCurrent._pnlbackmenu.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
mostCurrent._pnlbackmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Decreases the tapped row's quantity by 1 without going below 0; for example 0.5 becomes 0. The
 * label tagged "qta_<id>" is searched first and the table is updated only when it is found. Both
 * the label and the row then hold the new value.
 */
public static String  _sottrai_click() throws Exception{
ImageViewWrapper _mybutton = null;
long _id = 0L;
BA.IterableList _lst = null;
int _size = 0;
String[] _str = null;
double _qta = 0;
String _sql = "";
LabelWrapper _mylab = null;
mostCurrent._miscfunction._vibrate(mostCurrent.activityBA);
_mybutton = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), Common.Sender(mostCurrent.activityBA));
_id = BA.ObjectToLongNumber(_mybutton.getTag());
_lst = mostCurrent._lstlistaprodotti.getPanel().GetAllViewsRecursive();
_size = _lst.getSize();
for (int _j = 0; _j < _size; _j++) {
Object _vista = _lst.Get(_j);
if (_vista instanceof TextView) { 
_mylab = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _vista);
Common.LogImpl("43276817",BA.ObjectToString(_mylab.getTag()),0);
if (_mylab.getTag().equals("qta_"+BA.NumberToString(_id))) { 
_str = mostCurrent._miscfunction._parsequantita(mostCurrent.activityBA,_mylab.getText());
_qta = Double.parseDouble(_str[0])-1.0;
if (_qta<=0) { 
_qta = 0;};
_mylab.setText(BA.ObjectToCharSequence(BA.NumberToString(_qta)+" "+_str[1]));
_sql = "UPDATE scan SET quantita = "+BA.NumberToString(_qta)+" WHERE id = "+BA.NumberToString(_id);
mostCurrent._db._execute(mostCurrent.activityBA,_sql);
return "";
 };
 }
 }
;
return "";
}
/**
 * Empty handler for the application_background event.
 */
public static String  _application_background() throws Exception{
return "";
}
}
