package com.torlavia.model;

/**
 * An integer point, such as a width and a height in pixels.
 */
public class Coordinate extends Coord<Integer>
{
    public Coordinate( final int x, final int y )
    {
        super( x, y );
    }
}
