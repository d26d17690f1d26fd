/*
 * Has no setters or constructor, so state can only be filled by reflective JSON mapping. A reply
 * without state leaves getState null, and an absent code reads as 0.
 */
package com.lanlevio.game;

/**
 * HuiWan's login reply as YZX's server relays it; state.code 1 confirms the login.
 */
public class LoginDataHuiwan {
    private State state;

    public State getState() {
        return state;
    }

    public static class State {
        private int code;

        public int getCode() {
            return code;
        }
    }
}
