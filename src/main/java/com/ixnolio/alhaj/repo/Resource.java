/*
 * Pairs a payload with a State and an optional message, so observers can tell loading, success,
 * saved, empty and error results apart. Each static factory fixes the state for its case. Only
 * error carries a message, empty carries neither data nor message, and the others leave the
 * message null.
 */
package com.ixnolio.alhaj.repo;

import com.ixnolio.alhaj.response.State;

public class Resource<T> {
    private State state;
    private T data;
    private String message;

    public Resource(State state, T data, String message) {
        this.state = state;
        this.data = data;
        this.message = message;
    }

    public static <M> Resource<M> success(M data){
        return new Resource<>(State.SUCCESS, data, null);
    }

    public static <M> Resource<M> loading(M data){
        return new Resource<>(State.LOADING, data, null);
    }

    public static <M> Resource<M> error(M data, String message){
        return new Resource<>(State.ERROR, data, message);
    }

    public static <M> Resource<M> empty(){
        return new Resource<>(State.EMPTY, null, null);
    }

    public static<M> Resource<M> saved(M data) {
        return new Resource<>(State.SAVED, data, null);
    }

    public State getState() {
        return state;
    }

    /**
     * State is the only field that can change after construction; data and message stay as built.
     */
    public void setState(State state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
