/*
 * Builds nested maps from an XML file with a pull parser and a stack of maps. Each start tag
 * pushes a fresh map, and each end tag pops it and hands its value to the parent now on top. The
 * root map stays at the bottom, so the document element ends up as its only key. Attributes are
 * not read.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an XML file into maps: an element with children becomes a map of its children, a leaf its
 * trimmed text, and an element name repeated under one parent a list of the values.
 */
public class xml2map {
	public String  _initialize(BA _ba) throws Exception{
		return "";
	}
	public Map  _loadfile(String _dir,String _filename) throws Exception{
		Map _root = new Map();
		_root.Initialize();
		java.util.ArrayDeque<Map.MyMap> _stack = new java.util.ArrayDeque<>();
		// The root sits at the bottom of the stack, so the outermost end tag always finds a
		// parent.
		_stack.push(_root.getObject());
		StringBuilder _text = new StringBuilder();
		try (java.io.InputStream _in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename)) {
			XmlPullParser _p = android.util.Xml.newPullParser();
			_p.setInput(_in,"UTF-8");
			for (int _ev = _p.getEventType(); _ev != XmlPullParser.END_DOCUMENT; _ev = _p.next()) {
				if (_ev == XmlPullParser.START_TAG) {
					_stack.push(new Map.MyMap());
					// Text is reset at each start tag, so text that came before a child is
					// dropped.
					_text.setLength(0);
				} else if (_ev == XmlPullParser.TEXT) {
					_text.append(_p.getText());
				} else if (_ev == XmlPullParser.END_TAG) {
					Map.MyMap _element = _stack.pop();
					// A map with no entries means a leaf; an element that has children keeps only
					// the map, and any text of its own is lost. For example,
					// <a><b>1</b><b>2</b></a> gives {a={b=[1, 2]}}.
					Object _value = _element.isEmpty() ? _text.toString().trim() : _element;
					// Cleared after each end tag, so whitespace between siblings does not join the
					// next leaf's text.
					_text.setLength(0);
					_add(_stack.peek(),_p.getName(),_value);
				}
			}
		}
		return _root;
	}
	@SuppressWarnings("unchecked")
	private static void _add(Map.MyMap _parent,String _name,Object _value) {
		Object _old = _parent.get(_name);
		// Values are only strings or maps, so a List found here is always one built by a repeated
		// name.
		if (_old == null) {
			_parent.put(_name,_value);
		} else if (_old instanceof java.util.List) {
			((java.util.List<Object>) _old).add(_value);
		} else {
			// A second element of the same name turns the single value into the list [old, new]; a
			// third is then appended by the branch above.
			_parent.put(_name,new java.util.ArrayList<Object>(java.util.Arrays.asList(_old,_value)));
		}
	}
}
