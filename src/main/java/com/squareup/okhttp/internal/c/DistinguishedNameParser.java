package com.squareup.okhttp.internal.c;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a certificate subject's distinguished name, in the RFC 2253 form in
 * which the most specific name comes first.
 */
final class DistinguishedNameParser {
    private final String dn;

    public DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * The value of the first (most specific) attribute of this type, or null when there is none.
     */
    public final String findMostSpecific(String attributeType) {
        int pos = 0;
        int length = dn.length();
        while (pos < length) {
            int eq = dn.indexOf('=', pos);
            if (eq < 0) {
                return null;
            }
            String type = dn.substring(pos, eq).trim();
            StringBuilder value = new StringBuilder();
            boolean quoted = false;
            int i = eq + 1;
            for (; i < length; i++) {
                char ch = dn.charAt(i);
                if (ch == '"') {
                    quoted = !quoted;
                } else if (ch == '\\' && i + 1 < length) {
                    char next = dn.charAt(++i);
                    if (isHex(next) && i + 1 < length && isHex(dn.charAt(i + 1))) {
                        value.append((char) Integer.parseInt(dn.substring(i, i + 2), 16));
                        i++;
                    } else {
                        value.append(next);
                    }
                } else if (!quoted && (ch == ',' || ch == '+' || ch == ';')) {
                    break;
                } else {
                    value.append(ch);
                }
            }
            if (type.equalsIgnoreCase(attributeType)) {
                return value.toString();
            }
            pos = i + 1;
        }
        return null;
    }

    private static boolean isHex(char ch) {
        return Character.digit(ch, 16) >= 0;
    }
}
