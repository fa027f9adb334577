package app.model;

import p4.l_2;

import q4.m_2;

import x4.h_2;

// Prefixes a matched special character with a backslash
final class PasswordEscaper extends m_2 implements l_2 {
    public static final PasswordEscaper INSTANCE = new PasswordEscaper();

    PasswordEscaper() {
        super(1);
    }

    public final CharSequence invoke(h_2 m) {
        q4.l_2.f(m, "m");
        return "\\" + m.getValue();
    }

    @Override
    public Object l(Object o) {
        return invoke((h_2) o);
    }
}
