/*
 * Compares dotted numeric version strings part by part and returns 1, -1 or 0. Trailing zero parts
 * are ignored, so "5.2" equals "5.2.0". A null argument, or a part that is reached and fails to
 * parse, prints the stack trace and returns 0.
 */
package cn.torvavel.news.update.download;

public class VersionComparator {


    public static int compare(String v1, String v2) {

        try {
            if (v1.equals(v2)) {
                return 0;
            }

            String[] version1Array = v1.split("\\.");
            String[] version2Array = v2.split("\\.");

            int index = 0;
            int minLen = Math.min(version1Array.length, version2Array.length);
            int diff = 0;
            // Stops at the first unequal part, and diff then holds that part's difference; for
            // "5.2.1" against "5.2.0" it stops at the third part with diff 1.
            while (index < minLen
                    && (diff = Integer.parseInt(version1Array[index])
                    - Integer.parseInt(version2Array[index])) == 0) {
                index++;
            }
            if (diff == 0) {
                for (int i = index; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = index; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static void runDemo(String args[]) {
        String v1 = "5.2.1";
        String v2 = "5.2.0";
        int result = VersionComparator.compare(v1, v2);
        // Prints 1 for these inputs.
        System.out.println(result);
    }

}
