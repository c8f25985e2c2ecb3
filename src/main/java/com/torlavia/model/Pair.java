package com.torlavia.model;

public class Pair<U, V>
{
    public final U first;
    public final V second;

    /**
     * Constructs a new {@code Pair} instance with the specified values.
     *
     * @param first
     *            the first value for this {@code Pair}.
     * @param second
     *            the second value for this {@code Pair}.
     */
    public Pair( final U first, final V second )
    {
        this.first = first;
        this.second = second;
    }

    public static <U, V> Pair<U, V> create( final U first, final V second )
    {
        return new Pair<U, V>( first, second );
    }

    @SuppressWarnings( "boxing" )
    @Override
    public int hashCode()
    {
        StringBuilder hashCodeStr = new StringBuilder( 128 );
        hashCodeStr.append( String.valueOf( this.first == null ? 0 : this.first.hashCode() ) );
        hashCodeStr.append( String.valueOf( this.second == null ? 0 : this.second.hashCode() ) );

        return hashCodeStr.toString().hashCode();
    }

    /**
     * Compares the specified object with this {@code Pair} and returns true if
     * they represent the same pair, that is, if {@code o} is a {@code Pair}
     * whose first and second values are equal to the first and second values
     * of this pair.
     *
     * @param o
     *            the object to compare this pair with.
     * @return {@code true} if the specified object is equal to this {@code Pair}
     */
    @Override
    public boolean equals( final Object o )
    {
        boolean equal = false;

        if ( o instanceof Pair )
        {
            Pair<?, ?> other = (Pair<?, ?>) o;

            if ( ( ( this.first != null ) && ( other.first == null ) ) || ( ( this.first == null ) && ( other.first != null ) ) || ( ( this.second != null ) && ( other.second == null ) ) || ( ( this.second == null ) && ( other.second != null ) ) )
            {
                return false;
            }

            boolean firstEquals = false;
            if ( ( this.first == null ) && ( other.first == null ) )
            {
                firstEquals = true;
            }
            else
            {
                firstEquals = this.first.equals( other.first );
            }

            if ( firstEquals )
            {
                equal = ( ( this.second == null ) && ( other.second == null ) ) || this.second.equals( other.second );
            }
        }
        return equal;
    }
}
