/*
 * Holds one gift category, with its id, name and list of gifts, and cuts that list into pages of
 * eight.
 */
package com.hn.oversea.gift;

import java.util.ArrayList;
import java.util.List;

public class GiftType {
	private String id;
	private String name;
	private List<Gift> items;

	/**
	 * Page count is size/8 plus one for any remainder: 19 gifts give 2 and remainder 3, so 3 pages
	 * of 8, 8 and 3 items taken with subList. Returns null when the list is null or empty.
	 */
	public ArrayList<ArrayList<Gift>> pagers() {

		if(items!=null&&items.size()>0){
			int pages=items.size()/8;
			int pageItems=(items.size()%8==0)?8:items.size()%8;
			if(pageItems!=8){
				pages++;
			}

			ArrayList<ArrayList<Gift>> temp=new ArrayList<ArrayList<Gift>>();
			for (int i = 0; i < pages; i++) {
				temp.add(i,new ArrayList<Gift>());
				temp.get(i).addAll(items.subList(i*8,Math.min(i*8+8,items.size())));
			}

			if(temp.size()==0){
				temp.add(new ArrayList<Gift>());
			}

			return temp;
		}

		return null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Gift> getGifts() {
		return items;
	}

	public void setGifts(List<Gift> gifts) {
		this.items = gifts;
	}
}
