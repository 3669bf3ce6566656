package com.norbevia;

import java.util.Comparator;

/**
 * Orders query rows by column 3, the search path, so a parent path sorts before its children.
 */
public class MyComparator implements Comparator {
	/**
	   * <p> compare two String. </p>
	   *
	   * @param o1 Object o1.
	   * @param o2 Object o2.
	   * @return int comparison result.
	   */

	  public int compare(Object o1, Object o2) {
		    return compareString(((String[])o1)[3], ((String[])o2)[3]);
		  }


	  /**
	   * <p> compare two Object. </p>
	   *
	   * @param obj Object obj.
	   * @return boolean comparison result.
	   */
		public boolean equals(Object obj) {
			return false;
		}



	  /**
	   * Same sign as String.compareTo: char codes first, then length. For example, "/a" sorts
	   * before "/a/b", and "/a/b" before "/b".
	   */
	  private int compareString(String o1, String o2) {
		    char[] b1 = new char[o1.length()];
		    o1.getChars(0, o1.length(), b1, 0);
		    char[] b2 = new char[o2.length()];
		    o2.getChars(0, o2.length(), b2, 0);

		    int cnt = (b1.length > b2.length)?b2.length:b1.length;
		    for (int i=0;i<cnt;i++) {
		      if (b1[i] > b2[i]) {
		        return 1;
		      }
		      else if (b1[i] < b2[i]) {
		        return -1;
		      }
		    }

		    if (b1.length > b2.length) {
		      return 1;
		    } else if (b1.length < b2.length) {
		      return -1;
		    }
		    return 0;
		  }
	
}
