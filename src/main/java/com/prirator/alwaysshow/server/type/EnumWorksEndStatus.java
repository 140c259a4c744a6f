/*
 * Gives the end-status filter values codes 0 to 2; Max holds 3, one past All.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumWorksEndStatus
    {
        No(0),
        Yes(1),
        All(2),
        Max(3);
        
        private final int mValue;
        EnumWorksEndStatus(int value)
        {
            mValue = value;
        }
        
        public int value()
        {
            return mValue;
        }
    }
