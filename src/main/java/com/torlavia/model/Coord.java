package com.torlavia.model;

/**
 * A point with an x and a y of any type.
 */
public class Coord<T>
{
    public final T x;
    public final T y;

    public Coord( final T x, final T y )
    {
        this.x = x;
        this.y = y;
    }
}
