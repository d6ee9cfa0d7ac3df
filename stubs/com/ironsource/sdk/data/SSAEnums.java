/* Stand-in for the ironSource SDK (com.ironsource.sdk.data): its enums. */
package com.ironsource.sdk.data;

public final class SSAEnums {

    private SSAEnums() {
    }

    public enum DebugMode {
        MODE_0(0), MODE_1(1), MODE_2(2), MODE_3(3);

        private final int value;

        DebugMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BackButtonState {
        None, Device, Controller
    }
}
