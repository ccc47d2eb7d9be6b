/*
 * Static helpers for time and date text, emptiness checks, HTML escaping, URL percent-encoding, IP
 * and number parsing, big-endian byte packing, map and list serialization, random strings, MD5
 * digests, file copying and a network check. Every method is static and independent, except that
 * the parsing and joining helpers share UrlEncode and UrlDecode. Map2String and List2String encode
 * entries with UrlEncode in its all-special-characters mode, and String2Map and String2List read
 * them back through UrlDecode. The only shared state is the unsafe-character list, which the
 * static initializer fills once.
 */
package com.melvelix.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

public class Utils {
	
	//从分钟数转换为时间字符串
	public static String time2String(int time) {
		// Splits a minute count into hours and minutes, so 125 gives hour 2 and minute 5, or
		// "02:05". Hours above 99 simply widen, so 6000 gives "100:00".
		return time2String(time / 60, time % 60);
	}
	
	public static String time2String(int hour, int min) {
		return String.format("%02d:%02d", hour, min);
	}
	
	public static String Date2StringNow(String format) {
		return Date2String(format, System.currentTimeMillis());
	}
	
	/**
	 * Each call builds its own formatter in the default locale, so no SimpleDateFormat instance is
	 * shared between threads.
	 */
	public static String Date2String(String format, long ts) {
		Date dt = new Date(ts);
		SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
		return sf.format(dt);
	}
	
	public static Date String2Date(String format, String date) {
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
		Date res;
		try {
			res = formatter.parse(date);
		} catch (ParseException e) {
			// Text the pattern cannot parse comes back as null rather than an exception, so
			// callers must check for null.
			res = null;
		}
		
		return res;
	}
	
	
	public static boolean IsNumber(String s) {
		boolean result = false;
		if (s != null) {	
			try {
				// Only whole numbers that fit in a signed long count, after trimming, so "12.5"
				// and 20-digit values return false.
				Long.parseLong(s.trim());
				result = true;
			} catch (NumberFormatException e) {
				
			}	
		}
    	return  result;
	}
	
	public static boolean IsEmpty(Object obj) {
		boolean result = true;
		
		if (obj != null) {
			if (obj instanceof String)
	    		result = "".equals(obj) || "null".equals(obj) || "NULL".equals(obj);
	    	else if (obj instanceof StringBuffer)
	    		result = ((StringBuffer)obj).length() <= 0;
	    	else if (obj instanceof Set)
	    		result = ((Set<?>)obj).isEmpty();
	    	else if (obj instanceof Map)
	    		result = ((Map<?, ?>)obj).isEmpty();
	    	else if (obj instanceof List)
	    		result = ((List<?>)obj).isEmpty();
	    	else {
	    		result = false;
	    		try {
	    			// Any other type counts as empty only if it has a public no-argument isEmpty
	    			// returning true. Every reflection failure leaves the result false.
	    			result = (Boolean) obj.getClass().getMethod("isEmpty").invoke(obj);
	    		} catch(Exception e) {
	    			
	    		}
	    	}
		}

		return result;
	}
	
	public static String noEmptyString(String str) {
		// Maps null, "", "null" and "NULL" to "" and returns any other string unchanged.
		return Utils.IsEmpty(str) ? "" : str;
	}
	
	public static boolean IsEqual(Object obj1, Object obj2) {
		if (obj1 == obj2) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		} else {
			return obj1.equals(obj2);
		}
	}
    public static String HtmlEncoding(String source) 
    { 
        if ( source == null ) 
            return null; 
 
        // "&" must be replaced first, or the ampersands that the later replacements add would be
        // escaped again. For example, "<" would become "&amp;lt;".
        return source.replaceAll("&", "&amp;") 
                     .replaceAll("<", "&lt;") 
                     .replaceAll(">", "&gt;") 
                     .replaceAll("'", "&apos;") 
                     .replaceAll("\"", "&quot;")
         			 .replaceAll(" ", "&nbsp;")
        			 .replaceAll("\n", "<br>")
        ;
    }
 	
    public static String HtmlDecoding(String source) 
    { 
        if ( source == null ) 
            return null; 
 
        // "&amp;" is decoded last, so "&amp;lt;" ends as the text "&lt;" instead of "<". The
        // "<br>" that HtmlEncoding writes for a newline is left as it is.
        return source.replaceAll("&lt;", "<") 
                     .replaceAll("&gt;", ">") 
                     .replaceAll("&apos;", "'") 
                     .replaceAll("&quot;", "\"")
                     .replaceAll("&nbsp;", " ")
                     .replaceAll("&amp;", "&")
        ;
    }
    
	/**
	 * Printable ASCII characters that UrlEncode still escapes when allSpecialChar is false. The
	 * static block below fills the list once.
	 */
	private final static List<Integer> url_unsafe_char;
 
    static {
        url_unsafe_char = new ArrayList<Integer>();
        url_unsafe_char.add((int)'{');
        url_unsafe_char.add((int)'}');
        url_unsafe_char.add((int)'[');
        url_unsafe_char.add((int)']');
        url_unsafe_char.add((int)'<');
        url_unsafe_char.add((int)'>');
        url_unsafe_char.add((int)'|');
        url_unsafe_char.add((int)'`');
        url_unsafe_char.add((int)'"');
        url_unsafe_char.add((int)'^');
        url_unsafe_char.add((int)'\\');
    }
    
    public static String UrlEncode(String url, boolean fullString, boolean allSpecialChar) {
        if ( url == null ) {
        	return null;
        }
        
    	StringBuilder sb = null;
    	
    	if (!fullString) {
    		int x = url.indexOf("://");
    		if (x != -1) { // full
    			int z = x + 3;
    			x = url.indexOf("/", z);
    			if (x == -1) {
    				return url;
    			}
    			
    			x++;
    			
    			sb = new StringBuilder(url.substring(0, x));
    			url = url.substring(x);
    		}
    	}

    	if (sb == null) {
    		sb = new StringBuilder();
    	}
    	
		if (!allSpecialChar) {
	        int i = 0;
	        while (i < url.length()) {
	            char c;
	            c = url.charAt(i);
	            if (c == ' ') {
	                sb.append('+');
	                i++;
	            } else if (c >= 0x21 && c <= 0x7E && !url_unsafe_char.contains((int)c)) {
	                sb.append(c);
	                i++;
	            } else {
	                CharArrayWriter w = new CharArrayWriter();
	                // Gathers consecutive characters that are neither a space nor printable ASCII,
	                // so an unsafe character such as '{' ends the run and gets its own escape.
	                // Keeping a surrogate pair in one run lets getBytes produce its full four-byte
	                // UTF-8 form.
	                do {
	                	w.append(c);
	                	if ((++i) < url.length()) {
	                		c = url.charAt(i);
	                	}
	                } while ( 
	                		(i < url.length()) && 
	    					!( (c == ' ')) &&
	    					!( (c >= 0x21) && (c <= 0x7E)) &&
	    					!url_unsafe_char.contains((int)c)
	                );
	
	                w.flush();
	                try {
	                    byte[] b = w.toString().getBytes("UTF-8");
	                    for (byte d : b) {
	                        sb.append('%');
	                        char ch;
	                        // forDigit returns lowercase a-f, and subtracting 32 makes them
	                        // uppercase. For byte 0xA9, the high nibble 10 gives 'a', then 'A',
	                        // and the low nibble gives '9', so the output is "%A9". Masking with
	                        // 0xF undoes the sign extension of negative bytes.
	                        ch = Character.forDigit((d >> 4) & 0xF, 16);
	                        if (Character.isLetter(ch)) {
	                            ch -= 32;
	                        }
	                        sb.append(ch);
	                        ch = Character.forDigit(d & 0xF, 16);
	                        if (Character.isLetter(ch)) {
	                            ch -= 32;
	                        }
	                        sb.append(ch);
	                    }
	                } catch (Exception e) {
	                }
	            }
	        }
		} else {
	   		for (int i = 0; i < url.length(); i++) {
	   		    char c = url.charAt(i);
	   		    // In this mode only 0-9, A-Z, a-z and '_' survive. A space becomes "%20", and '\n'
	   		    // becomes "%0a" with a padding zero, using lowercase hex.
	   		    if ((c < 58 && c > 47) || (c < 91 && c > 64) || (c < 123 && c > 96) || c == '_') {
	   		        sb.append(c);
	   		    } else {
	    		    if (c < 0x10) {
			   		    sb.append("%0").append(Integer.toHexString(c));
	    		    } else if (c < 0x80) {
			   		 	sb.append("%").append(Integer.toHexString(c));
	    		    } else { // UTF-8 bytes, as UrlDecode reads them
	    		        // A surrogate pair covers two chars, so i skips the second one once its
	    		        // UTF-8 bytes are written. For example, 'é' becomes "%c3%a9".
	    		        int n = Character.charCount(url.codePointAt(i));
	    		        for (byte d : url.substring(i, i + n).getBytes(StandardCharsets.UTF_8)) {
	    		            sb.append("%").append(Integer.toHexString(d & 0xFF));
	    		        }
	    		        i += n - 1;
	    		    }
	   		 	}
	   		}
		}
        return sb.toString();
    }
    
	/**
	 * Runs of %XX escapes are collected as bytes and decoded together as UTF-8 when a plain
	 * character arrives or the input ends, so "%C3%A9" becomes 'é'. A '+' becomes a space, and
	 * null input returns null.
	 */
	public static String UrlDecode(String str) {
		if (str != null) {
			StringBuilder tmp = new StringBuilder();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(); // %XX escapes in a row: UTF-8 bytes
			
			for ( int i = 0 ; i < str.length() ; i++ ) {
				char c = str.charAt(i);
				
				// A '%' with fewer than two characters after it is copied literally. In "a%4" the
				// '%' sits at index 1, and 1 + 3 > 3, so both '%' and '4' pass through. Non-hex
				// digits after a '%' make Integer.valueOf throw NumberFormatException, which
				// propagates to the caller.
				if ( c != '%' || i + 3 > str.length() ) {
					tmp.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
					bytes.reset();
					tmp.append(c == '+' ? ' ' : c);
				} else {
					char tmps = (char)Integer.valueOf(str.substring(i+1,i+3),16).intValue();
					i += 2;
					bytes.write(tmps);
				}
			}
			return tmp.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).toString();
		}
		return null;
	}
	
	/**
	 * Writes two lowercase hex digits per byte, each preceded by the prefix when it is non-null.
	 * For example, {0x0A, 0xFF} with ":" gives ":0a:ff".
	 */
	public static String Bytes2String(byte[] bytes, String prefix) {
	    StringBuilder buf = new StringBuilder(bytes.length * 2);
	    for (int i = 0; i < bytes.length; i++) {
	        if (prefix != null)
	        	buf.append(prefix);
	        	
	        if ((bytes[i] & 0xff) < 0x10) {
	            buf.append("0");
	        }
	        buf.append(Long.toString(bytes[i] & 0xff, 16));
	    }
	    return buf.toString();
	}



	public static long InetAtoN(String ip) {
		long result = 0;
		
		try {
			StringTokenizer st = new StringTokenizer(ip,".");
			result += (Long.parseLong(st.nextToken()) << 24);
			result += (Long.parseLong(st.nextToken()) << 16);
			result += (Long.parseLong(st.nextToken()) << 8);
			result += Long.parseLong(st.nextToken());
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
	
	public static String InetNtoA(long ip) {
		String s = null;
		if (ip >= 0 && ip <= 0xFFFFFFFFL) {
			StringBuffer result = new  StringBuffer(16); 
			result.append(Long.toString(ip >> 24)).append(".");
			result.append(Long.toString((ip & 0xFFFFFF) >> 16)).append(".");
			result.append(Long.toString((ip & 0xFFFF) >> 8)).append(".");
			result.append(Long.toString(ip & 0xFF));
			s = new String(result);
		}
		return s;
	}
	
	public static long ParseLong(String str) {
		long val = -1;
		
		try {
			val = Long.parseLong(str);
			return val;
		} catch (Exception e) {
		}
		try {
			// Long.decode also accepts hex forms such as "0x1F" or "#1F", which both give 31.
			val = Long.decode(str);
			return val;
		} catch (Exception e) {
		}
		
		// 手动检查
		val = -1;
		// The fallback extracts the first run of digits, with an optional '-' directly before it,
		// so "abc-12kg" gives -12. With no digits, start stays -1, the substring throws and -1 is
		// returned, which is the same as the result for "-1".
		int len = str == null ? 0 : str.length();
		int start = -1, i, x;
		
		for (i = 0; i < len; i++) {
			char t = str.charAt(i);
			if (start == -1) { // 未开始
				if (t == '-') { // 遇到负号
					// A '-' starts the number only when a digit follows it, so in "a-b5" the
					// number starts at '5'.
					x = i + 1 < len ? str.charAt(i + 1) : 0;
					if (x >= '0' && x <= '9') {
						start = i;
					}
				} else if (t >= '0' && t <= '9') { // +0..9
					start = i;
				}
			} else {
				if (t < '0' || t > '9') {
					break;
				}		
			}
		}
		
		try {
			val = Long.parseLong(str.substring(start, i));
		} catch (Exception e) {
			
		}
		return val;
	}
	
	/**
	 * Reads a byte size with an optional binary unit after the digits. For example, "10k" gives
	 * 10<<10 = 10240 and "2G" gives 2<<30 = 2147483648. A plain "-5" parses directly, but the
	 * fallback never sees a minus sign, so "-5k" gives 5120.
	 */
	public static long AnyToByte(String str) {
		long val = -1;
		
		try {
			val = Long.parseLong(str);
			return val;
		} catch (Exception e) {
		}
		
		// 手动检查
		val = -1;
		int len = str == null ? 0 : str.length();
		int start = -1, i;
		
		for (i = 0; i < len; i++) {
			char t = str.charAt(i);
			if (start == -1) { // 未开始
				if (t >= '0' && t <= '9') { // +0..9
					start = i;
				}
			} else {
				if (t < '0' || t > '9') {
					break;
				}		
			}
		}
		
		// unit suffix after the digits selects the shift (k/m/g/t)
		int y = 0, c = i < len ? str.charAt(i) : 0;
		
		if (c == 'k' || c == 'K') {
			y = 10;
		} else if (c == 'm' || c == 'M') {
			y = 20;
		} else if (c == 'g' || c == 'G') {
			y = 30;
		} else if (c == 't' || c == 'T') {
			y = 40;
		}
		
		try {
			val = Long.parseLong(str.substring(start, i)) << y;
		} catch (Exception e) {
			
		}
		return val;
	}

    /**
     * Keeps only the low 16 bits, high byte first, so 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] Int162Array(int sour) {
    	byte[] dest = 
    			new byte[] {
    					(byte)((sour&0xFF00)>>8),
    					(byte)((sour&0xFF)>>0)
    				};
    	return dest;
    }
    
    /**
     * Writes the low 32 bits big-endian and ignores any higher bits.
     */
    public static byte[] Int322Array(long sour) {
    	byte[] dest = new byte[] {
    					(byte)((sour&0xff000000L)>>24),
    					(byte)((sour&0xff0000L)>>16),
    					(byte)((sour&0xff00L)>>8),
    					(byte)((sour&0xffL)>>0)
    				};
    	return dest;
    }
    
    
    public static byte[] Int642Array(long sour) {
    	byte[] dest = new byte[] {
    					(byte)((sour&0xff00000000000000L)>>56),
    					(byte)((sour&0xff000000000000L)>>48),
    					(byte)((sour&0xff0000000000L)>>40),
    					(byte)((sour&0xff00000000L)>>32),
    					(byte)((sour&0xff000000L)>>24),
    					(byte)((sour&0xff0000L)>>16),
    					(byte)((sour&0xff00L)>>8),
    					(byte)((sour&0xffL)>>0)
    				};
    	return dest;
    }
    
    
    public static int Array2Uint16(byte[] sour, int offset) {
    	// Masking stops negative bytes from sign-extending, so {0xFF, 0x01} gives 65281. The array
    	// must hold the bytes at offset and offset+1.
    	return ((sour[offset  ] << 8 )&0x00FF00)|
    			((sour[offset+1] << 0 )&0x0000FF)
    			;
    }
    
    public static int Array2Int16(byte[] sour, int offset) {
    	int ret = Array2Uint16(sour, offset);
    	
    	// Copies bit 15 into the upper half, so 0xFF01 becomes -255.
    	if ((ret & 0x8000) == 0x8000) {
    		ret |= 0xffff0000;
    	}
    	
    	return ret;
    }
    
    public static long Array2Uint32(byte[] sour, int offset) {
    	// Array2Int32 computes in int and widens with the sign bit, so {0x80,0,0,0} gives
    	// -2147483648. This mask turns that into 2147483648.
    	return Array2Int32(sour, offset) & 0xffffffffL;
    }
    
    public static long Array2Int32(byte[] sour, int offset) {
    	return ((sour[offset  ] << 24)&0xFF000000)|
    			((sour[offset+1] << 16)&0x00FF0000)|
    			((sour[offset+2] << 8 )&0x0000FF00)|
    			((sour[offset+3] << 0 )&0x000000FF)
    			;
    }
    
    public static long Array2Int64(byte[] sour, int offset) {
    	// Each byte is widened to long before shifting, so all eight bytes land in place, high
    	// byte first.
    	return ((((long)sour[offset  ]) << 56)&0xff00000000000000L)|
    			((((long)sour[offset+1]) << 48)&0x00FF000000000000L)|
    			((((long)sour[offset+2]) << 40)&0x0000FF0000000000L)|
    			((((long)sour[offset+3]) << 32)&0x000000FF00000000L)|
    			((((long)sour[offset+4]) << 24)&0x00000000FF000000L)|
    			((((long)sour[offset+5]) << 16)&0x0000000000FF0000L)|
    			((((long)sour[offset+6]) << 8 )&0x000000000000FF00L)|
    			((((long)sour[offset+7]) << 0 )&0x00000000000000FFL)
    			;
    }
    
	public static <K, V> Map<K, V>  String2Map(String str, String delim, String pair, Class<K> key, Class<V> value, V def, boolean urlDecode) throws NoSuchMethodException {
		return String2Map(str, delim, pair, key, value, def, urlDecode, false);
	}
	
	/**
	 * delim is a set of separator characters for StringTokenizer, and empty tokens are skipped.
	 * Each token splits at the first occurrence of pair, so "a=1&b=2" with "&" and "=" gives {a=1,
	 * b=2}. A token without the pair, or one that starts with it, becomes a key with value def.
	 * Keys and values come from public String constructors, so a type without one throws
	 * NoSuchMethodException before any parsing. A later duplicate key overwrites the value, but
	 * the key keeps its first position in the LinkedHashMap.
	 */
	public static <K, V> Map<K, V>  String2Map(String str, String delim, String pair, Class<K> key, Class<V> value, V def, boolean urlDecode, boolean inverse) throws NoSuchMethodException {
		Map<K, V> ret = null;
		
		if (str != null) {
			ret = new LinkedHashMap<K, V>();

			Constructor<K> kc = key.getConstructor(String.class);
			Constructor<V> vc = value.getConstructor(String.class);

			StringTokenizer st = new StringTokenizer(str, delim);
			while (st.hasMoreTokens()) {
				String kvp = st.nextToken();
				
				int pos = kvp.indexOf(pair);
				String k = pos > 0 ? kvp.substring(0, pos) : kvp;
				String v = pos > 0 ? kvp.substring(pair.length() + pos) : null;
				if (urlDecode) {
					k = UrlDecode(k);
					// UrlDecode(null) returns null, so a missing value still falls back to def.
					v = UrlDecode(v);
				}
				try {
					if (!inverse) {
						// An entry whose constructor throws is silently dropped, and the rest of
						// the string is still parsed.
						ret.put(kc.newInstance(k), v == null ? def : vc.newInstance(v));
					} else {
						ret.put(kc.newInstance(v), k == null ? def : vc.newInstance(k));
					}
				} catch (Exception e) {
					
				}
			}
		}
		return ret;
	}

	/**
	 * Joins entries in the map's iteration order. With encode true, keys and values pass through
	 * UrlEncode in the all-special-characters mode, so a delim or pair character inside them
	 * becomes %XX. This holds unless that character is a letter, digit or '_'.
	 */
	public static <K, V> String Map2String(Map<K, V> map, String delim, String pair, boolean encode) {
		if (map != null) {
			StringBuilder sb = new StringBuilder();
			
			Iterator<K> it = map.keySet().iterator();
			boolean first = true;
			while (it.hasNext()) {
				if (!first)
					sb.append(delim);
					
				K key = it.next();
				String k = key.toString();
				if (encode) {
					sb.append(UrlEncode(k, true, true)).append(pair).append(UrlEncode(map.get(key).toString(), true, true));
				} else {
					sb.append(k).append(pair).append(map.get(key).toString());
				}
				first = false;
			}
			
			return sb.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * Splits like String2Map and builds each item through the type's String constructor. Items
	 * whose constructor throws are skipped.
	 */
	public static <T> List<T> String2List(String str, String delim, Class<T> type, boolean urlDecode) throws NoSuchMethodException {
		List<T> ret = null;
		
		if (str != null) {
			ret = new ArrayList<T>();

			Constructor<T> kc = type.getConstructor(String.class);

			StringTokenizer st = new StringTokenizer(str, delim);
			while (st.hasMoreTokens()) {
				String v = st.nextToken();
				
				if (urlDecode) {
					v = UrlDecode(v);
				}
				
				try {
					ret.add(kc.newInstance(v));
				} catch (Exception e) {
					
				}
			}
		}
		return ret;
	}
	
	public static <T> String List2String(List<T> list, String delim, boolean encode) {
		if (list != null) {
			StringBuilder sb = new StringBuilder();
			
			boolean first = true;

			for (T item : list) {
				if (!first)
					sb.append(delim);
					
				String k = item.toString();
				if (encode) {
					// Uses the same strict escaping as Map2String, so String2List with urlDecode
					// true can read the result back.
					k = UrlEncode(k, true, true);
				}
				sb.append(k);
				first = false;
			}
			
			return sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * A negative length gives null and zero gives "". A null alphabet defaults to the 62
	 * characters 0-9, a-z and A-Z.
	 */
	public static String RandomString(int len, char[] chars) {
		Random random = new SecureRandom();
		
		if (len < 0) {
			return null;
		} else if (len == 0) {
			return "";
		}
		
		StringBuilder buffer = new StringBuilder();

		if (chars == null) {
			int i;
			
			chars = new char[62];
	
			// 0-9
			for (i = 0; i < 10; i++)
				chars[i] = (char)('0' + i);
	
			// a-z
			for (i = 0; i < 26; i++)
				chars[i+10] = (char)('a' + i);
			
			// A-Z
			for (i = 0; i < 26; i++)
				chars[i+36] = (char)('A' + i);
		}
		
		while (len-- != 0) {
			// Each character is drawn uniformly from chars by SecureRandom, so an empty array
			// makes nextInt(0) throw.
			char ch = chars[random.nextInt(chars.length)];
			buffer.append(ch);
		}
		return buffer.toString();
	}

	/**
	 * Strings are hashed as their bytes in the platform default charset. Byte arrays are hashed
	 * directly, and readable Files are streamed. Any other non-null object is hashed through Java
	 * serialization. With a null prefix, the digest comes back as 32 lowercase hex characters, and
	 * any failure returns null.
	 */
	public static String MD5Hash(Object obj, String prefix) {
		InputStream is = null;
		
		if (obj instanceof String) {
			is = new ByteArrayInputStream(((String)obj).getBytes());
		} else if (obj instanceof byte[]) {
			is = new ByteArrayInputStream((byte[])obj);
		} else if (obj instanceof File) {
			File f = (File)obj;
			if (f.canRead()) {
				try {
					is = new FileInputStream(f);
				} catch (Exception e) {
					
				}
			}
		} else if (obj != null) {
			try {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				ObjectOutputStream o = new ObjectOutputStream(bo);
				o.writeObject(obj);
				o.close();
				bo.close();
				is = new ByteArrayInputStream(bo.toByteArray());
			} catch (Exception e) {
				
			}
		}
		
		if (is != null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				int readed;
				byte[] temp = new byte[1024];
				while ((readed = is.read(temp)) > 0) {
					md.update(temp, 0, readed);
				}
				is.close();

				return Bytes2String(md.digest(), prefix);
			} catch (Exception e) {
				
			}
		}
		return null;
	}

	/**
	 * Creates missing parent directories and the target, then copies through
	 * FileChannel.transferTo. It returns false if the source is not a readable regular file or any
	 * step throws.
	 */
	public static boolean FileCopy(String oldPath, String newPath) {
		File oldfile = new File(oldPath);
		if (oldfile.isFile() && oldfile.canRead()) {
			File newfile = new File(newPath);
			if (!newfile.getParentFile().exists()) {
				newfile.getParentFile().mkdirs();
			}
			FileChannel fcin = null;
			FileChannel fcout = null;
			try {
				if (!newfile.exists()) {
					newfile.createNewFile();
				}
				
				fcin = new FileInputStream(oldfile).getChannel();
				fcout = new FileOutputStream(newfile).getChannel();
				fcin.transferTo(0, fcin.size(), fcout);
			} catch (Exception e) {
				return false;
			} finally {
				// Both channels are closed whether or not the copy succeeded, and errors from
				// close are ignored.
				if (fcin != null) {
					try {
						fcin.close();
					} catch (Exception e) {
						
					}
				} 
				if (fcout != null) {
					try {
						fcout.close();
					} catch (Exception e) {
						
					}
				} 
			}
			return true;
		}
		return false;
	}
	
	
	public static String FileGetExtensionName(String filename) { 
        if ((filename != null) && (filename.length() > 0)) { 
            // Takes the text after the last dot, so "a.tar.gz" gives "gz" and "dir.v1/file" gives
            // "v1/file". No dot, or a trailing dot, gives null.
            int dot = filename.lastIndexOf('.'); 
            if ((dot >-1) && (dot < (filename.length() - 1))) { 
                return filename.substring(dot + 1); 
            } 
        } 
        return null; 
    } 


	public static boolean isNetworkConnected(Context ct) {
		// Returns false when the service or an active network is missing. Otherwise it reports
		// whether the active network is available.
		ConnectivityManager cManager = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cManager != null) {
        	NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
            if (networkInfo != null) {
            	return networkInfo.isAvailable();
            }
        }
        return false;
	}
	
	
	public static String formatDouble2f(double d) {
		 // Uses the default locale's grouping and decimal symbols, so 1234.567 gives "1,234.57" in
		 // an English locale.
		 NumberFormat nf = NumberFormat.getInstance();
		 nf.setMaximumFractionDigits(2);
		 return nf.format(d);
	}
	public static boolean isJson(String jsonStr){
		// Checks only the shape: the text must be longer than 10 characters and start with '[' or
		// '{', so "{}" gives false.
		return !FunctionUtil.isEmpty(jsonStr) && jsonStr.length() > 10 && 
				(jsonStr.startsWith("[") || jsonStr.startsWith("{")) ;
	}
}
