/*
 * Builds a compatibility graph over offline position fixes and derives one location from its
 * cliques. addPoint parses each "|"-separated record into a Gps, appends it, and sets adjacency 1
 * between it and every earlier point it is compatible with. doGetPos then runs getComponents,
 * which extracts cliques by marking their edges -1 and adds points left without any clique edge as
 * single-point components. Each component becomes a Cluster; after sorting, the first center is
 * rounded to six decimals and returned as a Location. Points must be added before doGetPos, and
 * lstFcc keeps growing if doGetPos is called again.
 */
package com.meituan.android.common.locate.offline;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.util.LocationUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FullyConnetedComponent {
	public static final int CGI_TYPE_NB = 2;
	/**
	 * Only sizes the table in the constructor; addPoint caps the list with the literal 512
	 * instead.
	 */
	public int MAX_FCC_SIZE = 512;
	public ArrayList<Gps> lstAtomicCluster;
	/**
	 * Cell values: 0 means no edge, 1 a compatible edge not yet in a clique, -1 an edge already
	 * assigned to a clique.
	 */
	public short[][] AdjTable;
	public ArrayList<ArrayList<Integer>> lstFcc;
	public ArrayList<Gps> atomicCluster;

	public FullyConnetedComponent() {
		this.lstAtomicCluster = new ArrayList<Gps>();
		this.AdjTable = new short[MAX_FCC_SIZE][MAX_FCC_SIZE];
		this.lstFcc = new ArrayList<ArrayList<Integer>>();
		this.atomicCluster = new ArrayList<Gps>();
	}

	public ArrayList<ArrayList<Integer>> getLstFcc() {
		return lstFcc;
	}

	public void setAdjTable(short[][] adjTable) {
		AdjTable = adjTable;
	}

	public short[][] getAdjTable() {
		return AdjTable;
	}

	public ArrayList<Gps> getAtomicCluster() {
		return atomicCluster;
	}

	public void setAtomicCluster(ArrayList<Gps> atomicCluster) {
		this.atomicCluster = atomicCluster;
	}

	// 寻找连通图中的一个完全连通子图（一定包含u，v）
	private void getOneComponent(int u, int v) {
		ArrayList<Integer> V = new ArrayList<Integer>();
		V.add(u);
		V.add(v);
		// Marking u-v as used first stops getComponents from seeding another clique on the same
		// edge.
		AdjTable[u][v] = -1;
		AdjTable[v][u] = -1;
		ArrayList<Integer> Vc = new ArrayList<Integer>();
		for (int i = 0; i < this.lstAtomicCluster.size(); i++) {
			// Candidates must touch both u and v by either a used or an unused edge; the diagonal
			// stays 0, so u and v never appear here.
			if (AdjTable[u][i] != 0 && AdjTable[v][i] != 0)
				Vc.add(i);
		}
		while (!Vc.isEmpty()) {
			int w = Vc.get(0);
			Vc.remove(0);
			// 将连接到点w的边标记为已使用
			for (Integer p : V) {
				AdjTable[w][p] = -1;
				AdjTable[p][w] = -1;
			}
			V.add(w);
			for (int i = 0; i < Vc.size();) {
				int p = Vc.get(i);
				// 如果点p与点w不相连，则将点p从候选集合中删除
				if (AdjTable[w][p] == 0) {
					Vc.remove(i);
				} else {
					i++;
				}
			}
		}
		this.lstFcc.add(V);
	}

	// 遍历整个网络图，获取其中所有符合条件的极大联通分量
	public void getComponents() throws Exception {
		for (int i = 0; i < this.lstAtomicCluster.size(); i++) {
			for (int j = 0; j < this.lstAtomicCluster.size(); j++) {
				// Only unused edges (value 1) seed a clique, and each one is turned to -1 inside
				// getOneComponent.
				if (AdjTable[i][j] > 0)
					// 寻找一个极大联通分量
					getOneComponent(i, j);
			}
		}
		// 最后检查所有的边是否都访问过了，若没都访问完则说明出错了
		// 访问了所有的边，则说明获取了所有的极大连通分量，则还需要检查有没有平凡点，若有则需要将其作为一个极大连通分量
		for (int i = 0; i < this.lstAtomicCluster.size(); i++) {
			// A positive cell here means extraction missed an edge; a row with no -1 cell means
			// the point joined no clique.
			boolean isTrivialPoint = true;
			for (int j = 0; j < this.lstAtomicCluster.size(); j++) {
				// 检查是否有未访问的边
				if (AdjTable[i][j] > 0)
					throw new Exception("Non-Visited Edge");
				// 检查是否存在连接的边
				if (AdjTable[i][j] < 0) {
					isTrivialPoint = false;
					break;
				}
			}
			if (isTrivialPoint) {
				ArrayList<Integer> Vc = new ArrayList<Integer>();
				Vc.add(i);
				this.lstFcc.add(Vc);
			}
		}
	}

	// 获得位置
	public Location doGetPos() throws Exception {
		this.getComponents();
		int maxClusterResultSize = 100;
		ArrayList<Gps> gpsArrayList = new ArrayList<Gps>();
		ArrayList<Cluster> clusterArrayList = new ArrayList<Cluster>();
		for (ArrayList<Integer> cluster_index : this.getLstFcc()) {
			Cluster cluster = new Cluster();
			for (Integer index : cluster_index) {
				cluster.addPos(this.lstAtomicCluster.get(index));
			}
			cluster.endJoin();
			clusterArrayList.add(cluster);
		}
		if (clusterArrayList.isEmpty())
			return null;
		// Order comes from Cluster's comparison; although up to 100 centers are gathered, only the
		// first is used below.
		Collections.sort(clusterArrayList);
		for (int i = 0; i < clusterArrayList.size()
				&& gpsArrayList.size() < maxClusterResultSize; i += 1) {
			gpsArrayList.add(clusterArrayList.get(i).getCenter());
		}
		if (!gpsArrayList.isEmpty()) {
			BigDecimal lat = new BigDecimal(gpsArrayList.get(0).getLat())
					.setScale(6, RoundingMode.HALF_UP);
			BigDecimal lon = new BigDecimal(gpsArrayList.get(0).getLon())
					.setScale(6, RoundingMode.HALF_UP);
			Location l = new Location("gears");
			l.setLatitude(lat.doubleValue());
			l.setLongitude(lon.doubleValue());
			// Accuracy is rounded to the nearest whole number.
			l.setAccuracy(Math.round(gpsArrayList.get(0).getAccuracy()));
			if (l.getExtras() == null) {
				Bundle bundle = new Bundle();
				bundle.putString("from", "offline");
				l.setExtras(bundle);
			}
			if (!LocationUtils.isValidLatLon(l)) {
				return null;
			}
			return l;
		} else {
			return null;
		}

	}

	// 添加原子簇
	public void addPoint(int cgiType, String data, int source) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		int currentSize = this.lstAtomicCluster.size();
		String positionInfo[] = data.split("\\|");
		// Fields 0 and 1 are latitude and longitude, field 2 is truncated to int, and field 3 is
		// the accuracy; for CGI_TYPE_NB an accuracy of 500 becomes 300.
		double accuracy = Double.valueOf(positionInfo[3]);
		if (cgiType == CGI_TYPE_NB) {
			accuracy = accuracy * 0.6D;
		}

		Gps g0 = new Gps(Double.valueOf(positionInfo[0]),
				Double.valueOf(positionInfo[1]), (int) (double) Double.valueOf(positionInfo[2]),
				accuracy, System.currentTimeMillis(), source, cgiType);
		// When the list is full the point is dropped, the inner loop below has an empty range, and
		// no edges are set.
		if (this.lstAtomicCluster.size() < 512) {
			this.lstAtomicCluster.add(g0);
		}
		// 如果新的定位点与之前已经在网络图中的点兼容，则将两点之间的Adjacency值置为1
		for (int i = 0; i < currentSize; i++) {
			for (int j = currentSize; j < this.lstAtomicCluster.size(); j++) {
				if (this.lstAtomicCluster.get(i).isCompatible(this.lstAtomicCluster.get(j))) {
					AdjTable[i][j] = 1;
					AdjTable[j][i] = 1;
				}
			}
		}
	}

	/**
	 * Splits "k=v&k=v" input, skipping pieces without exactly one '=' or with an empty key;
	 * returns null, not an empty map, when nothing parses.
	 */
	private HashMap<String, String> getMacKeyValueMap(String mac) {
		HashMap<String, String> kvMap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(mac)) {
			String[] kvArray = mac.split("&");
			for (int i = 0; i < kvArray.length; i++) {
				if (kvArray[i].split("=").length == 2
						&& !TextUtils.isEmpty(kvArray[i].split("=")[0]))
					kvMap.put(kvArray[i].split("=")[0], kvArray[i].split("=")[1]);
			}

			if (!kvMap.isEmpty()) {
				return kvMap;
			}
		}
		return null;
	}
}
