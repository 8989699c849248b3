package com.easy.he.bean;

import java.io.Serializable;

/**
 * A room that can be booked.
 */
public class RoomBean implements Serializable {

    private String placeId;
    private String placeName;

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    /**
     * The text the room picker lists.
     */
    @Override
    public String toString() {
        return placeName;
    }
}
