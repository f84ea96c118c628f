// Stand-in for the B4A runtime: JSON text from maps, lists, strings, numbers and booleans.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;

public class JSONParser {
	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) { root = map.getObject(); }

		public String ToString() {
			StringBuilder sb = new StringBuilder();
			write(sb, root);
			return sb.toString();
		}

		private static void write(StringBuilder sb, Object o) {
			if (o instanceof java.util.Map) {
				sb.append('{');
				String sep = "";
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
					sb.append(sep);
					write(sb, String.valueOf(e.getKey()));
					sb.append(':');
					write(sb, e.getValue());
					sep = ",";
				}
				sb.append('}');
			} else if (o instanceof java.util.List) {
				sb.append('[');
				String sep = "";
				for (Object item : (java.util.List<?>) o) {
					sb.append(sep);
					write(sb, item);
					sep = ",";
				}
				sb.append(']');
			} else if (o == null || o instanceof Boolean) {
				sb.append(o);
			} else if (o instanceof Number) {
				sb.append(BA.ObjectToString(o));
			} else {
				sb.append('"');
				for (char c : o.toString().toCharArray()) {
					if (c == '"' || c == '\\') sb.append('\\').append(c);
					else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
					else sb.append(c);
				}
				sb.append('"');
			}
		}
	}
}
