#!/usr/bin/env bash
# Makes the certificate of the backend stand-in (stubs/server) at build time, with keytool:
#   <out>/server.p12      key pair + self-signed certificate the stand-in serves; its SANs are
#                         every host named in stubs/server/hosts
#   <out>/truststore.p12  that certificate alone, which the test JVM trusts
#                         (-Djavax.net.ssl.trustStore, set in pom.xml's surefire argLine)
# Usage: make-cert.sh <project basedir> <output dir> [java home]. Kept while the hosts file and this
# script are unchanged.
set -euo pipefail
base="$1"
out="$2"
hosts="$base/stubs/server/hosts"
pass=stubpass
keytool=keytool
if [ -n "${3:-}" ] && [ -x "$3/bin/keytool" ]; then
    keytool="$3/bin/keytool"
fi

if [ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && [ "$out/truststore.p12" -nt "$hosts" ] && [ "$out/truststore.p12" -nt "$0" ]; then
    exit 0
fi
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.cer"

san=$(awk '!/^[[:space:]]*#/ && NF >= 2 { for (i = 2; i <= NF; i++) print "dns:" $i }' "$hosts" | sort -u | paste -sd, -)
san="$san,ip:127.0.0.1"

"$keytool" -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=uat.artapp.example, O=Backend stand-in" -ext "SAN=$san" \
    -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass"
"$keytool" -exportcert -alias stubserver -keystore "$out/server.p12" -storetype PKCS12 \
    -storepass "$pass" -file "$out/server.cer"
"$keytool" -importcert -noprompt -alias stubserver -file "$out/server.cer" \
    -keystore "$out/truststore.p12" -storetype PKCS12 -storepass "$pass"
echo "stub server certificate: $out/server.p12 (SAN: $san)"
