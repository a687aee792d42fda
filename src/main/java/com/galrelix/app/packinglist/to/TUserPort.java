/*
 * A serializable holder whose only state is a TUserPortId object used as its id. Every accessor
 * reads or writes that single reference.
 */
package com.galrelix.app.packinglist.to;

import java.io.Serializable;

/**
 * TUserPort entity.
 */

public class TUserPort  implements Serializable {


    // Fields    

     private TUserPortId id;


    // Constructors

    /** default constructor */
    public TUserPort() {
    }
    
    /** full constructor */
    public TUserPort(TUserPortId id) {
        // Stores the given id reference as is, with no null check.
        this.id = id;
    }

   
    // Property accessors

    public TUserPortId getId() {
        return this.id;
    }
    
    public void setId(TUserPortId id) {
        this.id = id;
    }

}
