/*
 * A static facade of string helpers: every method forwards its arguments unchanged to a static
 * method of StringsCase, StringsSearch, StringsIndent, StringsAppend, StringNumbers or StringsBase
 * and returns that result as is. No method here holds logic or state of its own, so any change in
 * behaviour belongs in the target class. Several helpers come in pairs, one plain and one taking
 * the extra mask and object arguments, and both forms are passed straight through.
 */
package app.text;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import tf.l_2;
import uf.x_2;

/**
 * Because the class extends StringsBase, the static members StringsBase exposes can also be
 * reached through this class name.
 */
public final class StringFunctionsKt extends StringsBase {
  public static boolean endsWithIgnoreCase(String $this$endsWith, String suffix, boolean ignoreCase) {
    return StringsCase.endsWithIgnoreCase($this$endsWith, suffix, ignoreCase);
  }

  /**
   * The mask and object arguments are not read here; their meaning is set by the callee.
   */
  public static boolean startsWithAt(String $this$startsWith, String prefix, int startIndex, boolean ignoreCase, int mask, Object object) {
    return StringsCase.startsWithAt($this$startsWith, prefix, startIndex, ignoreCase, mask, object);
  }

  public static String substringBeforeLastChar(String $this$substringBeforeLast, char delimiter, String missingDelimiterValue, int mask, Object object) {
    return StringsSearch.substringBeforeLastChar($this$substringBeforeLast, delimiter, missingDelimiterValue, mask, object);
  }

  public static boolean startsWithIgnoreCaseOpt(String $this$startsWith, String prefix, boolean ignoreCase, int mask, Object object) {
    return StringsCase.startsWithIgnoreCaseOpt($this$startsWith, prefix, ignoreCase, mask, object);
  }

  public static String substringBeforeLastString(String $this$substringBeforeLast, String delimiter, String missingDelimiterValue, int mask, Object object) {
    return StringsSearch.substringBeforeLastString($this$substringBeforeLast, delimiter, missingDelimiterValue, mask, object);
  }

  /**
   * Takes and returns a CharSequence, so callers needing a String must call toString themselves.
   */
  public static CharSequence trim(CharSequence $this$trim) {
    return StringsSearch.trim($this$trim);
  }

  /**
   * This static method hides StringsBase.takeFirst of the same signature, which is why the call
   * names StringsBase explicitly rather than relying on inheritance.
   */
  public static String takeFirst(String $this$take, int n) {
    return StringsBase.takeFirst($this$take, n);
  }

  public static boolean containsChar(CharSequence $this$contains, char ch, boolean ignoreCase, int mask, Object object) {
    return StringsSearch.containsChar($this$contains, ch, ignoreCase, mask, object);
  }

  public static boolean containsSequence(CharSequence $this$contains, CharSequence other, boolean ignoreCase, int mask, Object object) {
    return StringsSearch.containsSequence($this$contains, other, ignoreCase, mask, object);
  }

  public static int indexOfChar(CharSequence $this$indexOf, char ch, int startIndex, boolean ignoreCase, int mask, Object object) {
    return StringsSearch.indexOfChar($this$indexOf, ch, startIndex, ignoreCase, mask, object);
  }

  public static int indexOfString(CharSequence $this$indexOf, String string, int startIndex, boolean ignoreCase, int mask, Object object) {
    return StringsSearch.indexOfString($this$indexOf, string, startIndex, ignoreCase, mask, object);
  }

  public static int lastIndexOfChar(CharSequence $this$lastIndexOf, char ch, int startIndex, boolean ignoreCase, int mask, Object object) {
    return StringsSearch.lastIndexOfChar($this$lastIndexOf, ch, startIndex, ignoreCase, mask, object);
  }

  public static int lastIndexOfString(CharSequence $this$lastIndexOf, String string, int startIndex, boolean ignoreCase, int mask, Object object) {
    return StringsSearch.lastIndexOfString($this$lastIndexOf, string, startIndex, ignoreCase, mask, object);
  }

  /**
   * The IOException comes from writing to the Appendable and is left to the caller.
   */
  public static void appendTo(Appendable $this$appendElement, Object element, l_2 transform) throws IOException {
    StringsAppend.appendTo($this$appendElement, element, transform);
  }

  public static String trimIndentLines(String $this$trimIndent) {
    return StringsIndent.trimIndentLines($this$trimIndent);
  }

  public static String removeSuffix(String $this$removeSuffix, CharSequence suffix) {
    return StringsSearch.removeSuffix($this$removeSuffix, suffix);
  }

  public static String substringBefore(String $this$substringBefore, String delimiter, int mask, Object object) {
    return StringsIndent.substringBefore($this$substringBefore, delimiter, mask, object);
  }

  public static String removePrefix(String $this$removePrefix, CharSequence prefix) {
    return StringsSearch.removePrefix($this$removePrefix, prefix);
  }

  /**
   * Boxed result: if the callee returns null, unboxing it into an int throws NullPointerException.
   */
  public static Integer toIntOrNull(String $this$toIntOrNull) {
    return StringNumbers.toIntOrNull($this$toIntOrNull);
  }

  /**
   * Same boxing rule as toIntOrNull, for long.
   */
  public static Long toLongOrNull(String $this$toLongOrNull) {
    return StringNumbers.toLongOrNull($this$toLongOrNull);
  }

  /**
   * Returns an int, not a boolean, exactly as the callee does.
   */
  public static int equalsIgnoreCase(String $this$equals, String other, boolean ignoreCase) {
    return StringsCase.equalsIgnoreCase($this$equals, other, ignoreCase);
  }

  /**
   * Raw List return, so callers must cast the elements themselves; the limit and delimiters are
   * passed through untouched.
   */
  public static List splitByChars(CharSequence $this$split, char[] delimiters, boolean ignoreCase, int limit, int mask, Object object) {
    return StringsSearch.splitByChars($this$split, delimiters, ignoreCase, limit, mask, object);
  }

  /**
   * String-delimiter counterpart of splitByChars, with the same raw List return.
   */
  public static List splitByStrings(CharSequence $this$split, String[] delimiters, boolean ignoreCase, int limit, int mask, Object object) {
    return StringsSearch.splitByStrings($this$split, delimiters, ignoreCase, limit, mask, object);
  }

  /**
   * Form of endsWithIgnoreCase that also carries mask and object.
   */
  public static boolean endsWithIgnoreCaseOpt(String $this$endsWith, String suffix, boolean ignoreCase, int mask, Object object) {
    return StringsCase.endsWithIgnoreCaseOpt($this$endsWith, suffix, ignoreCase, mask, object);
  }
  /**
   * Form of startsWithIgnoreCaseOpt without mask and object.
   */
  public static boolean startsWithIgnoreCase(String $this$startsWith, String prefix, boolean ignoreCase) {
    return StringsCase.startsWithIgnoreCase($this$startsWith, prefix, ignoreCase);
  }

  /**
   * Raw Comparator, so comparisons through it are unchecked at compile time.
   */
  public static Comparator naturalComparator(x_2 $this$naturalComparator) {
    return StringsCase.naturalComparator($this$naturalComparator);
  }

  public static boolean isBlank(CharSequence $this$isBlank) {
    return StringsCase.isBlank($this$isBlank);
  }

  /**
   * Offsets and length apply to the two strings independently and are not checked here.
   */
  public static boolean regionMatchesAt(String $this$regionMatches, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object object) {
    return StringsCase.regionMatchesAt($this$regionMatches, thisOffset, other, otherOffset, length, ignoreCase, mask, object);
  }

  public static String takeLast(CharSequence $this$takeLast, int n) {
    return StringsCase.takeLast($this$takeLast, n);
  }

  public static String substringAfterLastChar(String $this$substringAfterLast, char delimiter, String missingDelimiterValue, int mask, Object object) {
    return StringsSearch.substringAfterLastChar($this$substringAfterLast, delimiter, missingDelimiterValue, mask, object);
  }

  public static String substringAfterLastString(String $this$substringAfterLast, String delimiter, String missingDelimiterValue, int mask, Object object) {
    return StringsSearch.substringAfterLastString($this$substringAfterLast, delimiter, missingDelimiterValue, mask, object);
  }
  public static String replaceChar(String $this$replace, char oldChar, char newChar, boolean ignoreCase, int mask, Object object) {
    return StringsCase.replaceChar($this$replace, oldChar, newChar, ignoreCase, mask, object);
  }

  public static String replaceString(String $this$replace, String oldValue, String newValue, boolean ignoreCase, int mask, Object object) {
    return StringsCase.replaceString($this$replace, oldValue, newValue, ignoreCase, mask, object);
  }
  public static String substringAfterChar(String $this$substringAfter, char delimiter, String missingDelimiterValue, int mask, Object object) {
    return StringsSearch.substringAfterChar($this$substringAfter, delimiter, missingDelimiterValue, mask, object);
  }

  /**
   * Returns a boolean, not an index, exactly as the callee does.
   */
  public static boolean lastIndexOfIgnoreCase(String $this$indexOf, String string, int startIndex, boolean ignoreCase) {
    return StringsCase.lastIndexOfIgnoreCase($this$indexOf, string, startIndex, ignoreCase);
  }
}
