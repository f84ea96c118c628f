// Stand-in for the B4A runtime: the XML parser that main holds as a process global.
package anywheresoftware.b4a.objects;

/**
 * Holds no parser: unlike B4A's SaxParser, it has no Initialize or Parse, so it can only be
 * declared and kept.
 */
public class SaxParser {
}
