/*
 * Names the fragment stages that IFragmentLife reports, in platform order from ATTACH to DETACH.
 */
package com.jalletia.devring.base.fragment;

/**
 * The lifecycle events an {@link IFragmentLife} emits for its fragment.
 */
public enum FragmentEvent {
    ATTACH, CREATE, START, RESUME, PAUSE, STOP, DESTROY, DETACH
}
