#!/usr/bin/env bash
# Runs the network scanner's tests inside network namespaces that this script makes and removes (needs root):
# "scanner-bare" has only loopback; "scanner" has 10.77.0.1/24 on one end of a veth pair whose other end,
# 10.77.0.2 in "scanner-peer", answers. The scan's traffic never leaves that pair.
set -euo pipefail
cd "$(dirname "$0")/../.."
cleanup() {
  for ns in scanner scanner-peer scanner-bare; do ip netns del "$ns" 2>/dev/null || true; done
  rm -rf /etc/netns/scanner
}
cleanup
trap cleanup EXIT
ip netns add scanner-bare
ip -n scanner-bare link set lo up
ip netns add scanner
ip netns add scanner-peer
ip link add scan0 netns scanner type veth peer name scan1 netns scanner-peer
ip -n scanner addr add 10.77.0.1/24 dev scan0
ip -n scanner-peer addr add 10.77.0.2/24 dev scan1
for ns in scanner scanner-peer; do
  ip -n "$ns" link set lo up
done
ip -n scanner link set scan0 up
ip -n scanner-peer link set scan1 up
# ip netns exec puts these over /etc/hosts, so the reverse lookups are answered from this file.
mkdir -p /etc/netns/scanner
printf '127.0.0.1 localhost\n10.77.0.1 scanner-self\n10.77.0.2 scanner-peer\n' > /etc/netns/scanner/hosts
ip netns exec scanner-bare mvn -B -o surefire:test -Dtest=NetworkScannerNoAddressTest -Dsurefire.failIfNoSpecifiedTests=false
ip netns exec scanner mvn -B -o surefire:test -Dtest=NetworkScannerActivityTest -Dsurefire.failIfNoSpecifiedTests=false
