package versions;

/**
 * Compares dotted version names such as "1.4.2", part by part as numbers. A missing part counts as
 * 0, so "1.4" equals "1.4.0"; a part's trailing non-digits (as in "2-beta") are ignored.
 */
public final class Versions {
    /** Greater than 0 when first is newer than second, 0 when equal, less than 0 when older. */
    public static int compare(String first, String second) {
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            long a = i < firstParts.length ? number(firstParts[i]) : 0;
            long b = i < secondParts.length ? number(secondParts[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
