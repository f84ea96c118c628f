/*
 * Translates UI text by tag for the device language. _loadlanguage reads the dictionary from the
 * n18l.xml asset into the static _resourcelen map, one entry per phrase tag. _l looks tags up in
 * that map, and _translatecontrol applies _l to every view of an activity. _process_globals must
 * create the map before _loadlanguage fills it. _l and _translatecontrol give translations only
 * after that load.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;

public class n18l {
	private static n18l mostCurrent = new n18l();
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps each phrase tag to its text in the device language. _loadlanguage rebuilds it and _l reads
 * it.
 */
public static anywheresoftware.b4a.objects.collections.Map _resourcelen = null;
public com.cytaria.libertyscan2.main _main = null;
public com.cytaria.libertyscan2.codicebarre _codicebarre = null;
public com.cytaria.libertyscan2.configurazione _configurazione = null;
public com.cytaria.libertyscan2.miscfunction _miscfunction = null;
public com.cytaria.libertyscan2.starter _starter = null;
public com.cytaria.libertyscan2.sceglispecifica _sceglispecifica = null;
public com.cytaria.libertyscan2.db _db = null;
public com.cytaria.libertyscan2.webview _webview = null;
public com.cytaria.libertyscan2.httputils2service _httputils2service = null;
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Locale.getDefault() is called by reflection and its string form is split at "_", e.g. "it_IT"
 * gives "it". A string with no underscore is returned whole.
 */
public static String  _getlanguage(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _lng = null;
String _s = "";
String[] _langs = null;
_lng = new anywheresoftware.b4j.object.JavaObject();
_lng.InitializeStatic("java.util.Locale");
_s = BA.ObjectToString(_lng.RunMethod("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// Locale string looks like "it_IT": keep the language part
_langs = anywheresoftware.b4a.keywords.Common.Regex.Split("_",_s);
return _langs[0];
}
public static String  _l(anywheresoftware.b4a.BA _ba,String _tag) throws Exception{
// Returns the translation of the tag, or the tag itself when none is found
if ((_tag).equals("")) { 
return "";
 }
// A missing tag is logged and returned unchanged, so untranslated text stays readable on screen.
if (_resourcelen.ContainsKey(_tag)==anywheresoftware.b4a.keywords.Common.True) { 
return BA.ObjectToString(_resourcelen.Get(_tag));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("47012358","TRADUZIONE NON TROVATA: "+_tag,0);
return _tag;
 }
}
public static String  _loadlanguage(anywheresoftware.b4a.BA _ba) throws Exception{
com.cytaria.libertyscan2.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
anywheresoftware.b4a.objects.collections.List _frasi = null;
anywheresoftware.b4a.objects.collections.Map _langdata = null;
String _language = "";
int _i = 0;
_xmlp = new com.cytaria.libertyscan2.xml2map();
_xmlp._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_language = _getlanguage(_ba);
// The file must have a "dictionary" entry whose "phrase" items each hold a "tag" and elements
// named by language code.
_data = _xmlp._loadfile(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"n18l.xml");
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict = _dict.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _data.Get("dictionary"));
_frasi = new anywheresoftware.b4a.objects.collections.List();
_frasi = _frasi.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _dict.Get("phrase"));
// Clearing after Initialize means a reload replaces the old entries. When two phrases share a tag,
// Put keeps the later one.
_resourcelen.Initialize();
_resourcelen.Clear();
_langdata = new anywheresoftware.b4a.objects.collections.Map();
// Each phrase maps its tag to the text in the current language
{
final int step = 1;
final int limit = _frasi.getSize()-1;
_i = 0;
for (;_i <= limit ;_i = _i + step ) {
// For example, phrase {tag: "SAVE", it: "Salva"} puts SAVE→Salva under "it" and SAVE→SAVE under
// "de".
_langdata = _langdata.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _frasi.Get(_i));
// A phrase without an element for the current language puts its tag as its own text.
_resourcelen.Put(_langdata.Get("tag"),_langdata.GetDefault(_language,_langdata.Get("tag")));
 }
}
return "";
}
public static String  _process_globals() throws Exception{
// The map is only created here; _loadlanguage initializes and fills it.
_resourcelen = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * The current Button text, EditText hint or other TextView text is used as the tag. Text that is
 * not a tag is left as it is and logged. A second pass looks up the already translated text as
 * tags.
 */
public static String  _translatecontrol(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
anywheresoftware.b4a.objects.EditTextWrapper _fld = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.BA.IterableList _viewlist = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_fld = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_viewlist = _activity.GetAllViewsRecursive();
{
final int step = 1;
final int limit = _viewlist.getSize()-1;
_i = 0;
for (;_i <= limit ;_i = _i + step ) {
_v = _v.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _viewlist.Get(_i));
// Button and EditText are TextViews too, so they are checked first
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
_bt = _bt.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), _v.getObject());
_bt.setText(BA.ObjectToCharSequence(_l(_ba,_bt.getText())));
 }else 
{
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_fld = _fld.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), _v.getObject());
// Only the hint is translated; the typed text of an EditText is left alone.
_fld.setHint(_l(_ba,_fld.getHint()));
 }else 
{
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = _lbl.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), _v.getObject());
_lbl.setText(BA.ObjectToCharSequence(_l(_ba,_lbl.getText())));
 }}}
 }
}
return "";
}
}
