/*
 * Rates password strength as a sum of points for length, letter case, digit count and
 * special-character count, plus a bonus for mixing classes. It also reports whether a password
 * mixes at least two character classes. Each class has its own helper, and both public checks
 * combine those helpers.
 */
package app.ui;

import java.util.regex.Pattern;

public abstract class PasswordStrength {
    /**
     * The password must be non-null, since its length is read before any check. The maximum is 95
     * points. Example: "Abc12345!" has 9 characters (25), both letter cases (20), five digits
     * (20), one special character (10) and all four classes (5), so it scores 80.
     */
    public static int calculateScore(String password) {
        int score = 0;
        // 密码长度
        if (password.length() <= 4) {
            // Length bands: 0 to 4 characters give 5 points, 5 to 7 give 15, and 8 or more give
            // 25. An empty string still earns 5.
            score += 5;
        } else if (password.length() <= 7) {
            score += 15;
        } else {
            score += 25;
        }
        // 是否包含小写字符
        boolean hasLowerCase = hasLowercase(password);
        // 是否包含大写字符
        boolean hasUpperCase = hasUppercase(password);

        if (hasLowerCase) {
            score += 10;
        }

        if (hasUpperCase) {
            score += 10;
        }

        // 包含数字的个数
        int numsCount = countDigits(password);
        if (numsCount >= 3) {
            // 包含多个数字
            score += 20;
        } else if (numsCount >= 1) {
            // 包含一到两个数字
            score += 10;
        }

        // 包含特殊字符的个数
        int specialCount = countSpecialChars(password);
        if (specialCount > 1) {
            // 大于一个特殊字符
            score += 25;
        } else if (specialCount > 0) {
            // 仅包含一个特殊字符
            score += 10;
        }

        // 有 数字, 大写字母, 小写字母和特殊字符
        if (specialCount > 0 && numsCount > 0 && hasLowerCase && hasUpperCase) {
            // Only the first matching bonus tier applies. All four classes give 5; a special
            // character, a digit and one letter case give 3; one letter case with a special
            // character or a digit gives 2. For example, "abc1" gets 2.
            score += 5;
        } else if (specialCount > 0 && numsCount > 0 && (hasLowerCase
                || hasUpperCase)) {
            // 有 数字, [大写 或 小写] 字母和特殊字符
            score += 3;
        } else if ((specialCount > 0 || numsCount > 0) && (hasLowerCase
                || hasUpperCase)) {
            score += 2;
        }
        return score;
    }

    /**
     * 是否包含小写字符
     */
    public static boolean hasLowercase(String password) {
        Pattern regex = Pattern.compile("[a-z]");
        return regex.matcher(password).find();
    }

    /**
     * 是否包含大写字符
     */
    public static boolean hasUppercase(String password) {
        Pattern regex = Pattern.compile("[A-Z]");
        return regex.matcher(password).find();
    }

    /**
     * 包含数字的个数
     */
    private static int countDigits(String password) {
        int count = 0;
        for (int i = 0; i < password.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not just 0 to 9.
            if (Character.isDigit(password.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * 包含特殊字符的个数
     */
    private static int countSpecialChars(String password) {
        // Whitespace-only input returns 0 here. Otherwise, spaces are counted like any other
        // special character.
        if (password == null || password.trim().isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < password.length(); i++) {
            String character = password.substring(i, i + 1);
            // Every character that is not an ASCII letter or digit counts, including spaces,
            // punctuation and non-ASCII letters.
            if (character.matches("[^A-Za-z0-9]")) {
                count++;
            }
        }
        return count;
    }


    /**
     * 密码中是否有不同类型的字符组合。（区分大小写、数字、标点符号等）
     *
     * @param password 密码
     * @return 包含不同类型字符
     */
    public static boolean hasMultipleCharTypes(String password) {
        // Counts how many of the four classes appear. "abc1" has two classes and gives true;
        // "abcd" has one and gives false.
        int count = 0;
        if (hasLowercase(password)) {
            count++;
        }
        if (hasUppercase(password)) {
            count++;
        }
        if (countDigits(password) > 0) {
            count++;
        }
        if (countSpecialChars(password) > 0) {
            count++;
        }
        return count > 1;
    }
}
